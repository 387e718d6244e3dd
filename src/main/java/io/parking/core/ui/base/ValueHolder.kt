/*
 * Wraps one read-only value; `Marker` reducers take actions of this type.
 */
package io.parking.core.ui.base

open class ValueHolder<T>(val value: T) {
}
