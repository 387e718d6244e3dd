/*
 * Fluent contract for setting a loading message, returning the setter so calls can be chained.
 */
package io.parking.core.ui.base;

public interface LoadingMessageSetter {
  LoadingMessageSetter message(CharSequence message);
}
