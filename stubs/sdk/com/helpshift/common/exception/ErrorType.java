/*
 * Stand-in for the support SDK's local error kinds (the SDK's 7.x generation is not served).
 */
package com.helpshift.common.exception;

public enum ErrorType implements HelpshiftException {
    FILE_NOT_FOUND,
    NO_APPS_FOR_OPENING_ATTACHMENT
}
