/*
 * Stand-in for the support SDK's error kinds (the SDK's 7.x generation is not served): what a failure
 * was, carried by RootAPIException and shown by the screens.
 */
package com.helpshift.common.exception;

public interface HelpshiftException {
}
