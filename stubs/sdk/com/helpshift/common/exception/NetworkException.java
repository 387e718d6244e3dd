/*
 * Stand-in for the support SDK's network error kinds (the SDK's 7.x generation is not served).
 */
package com.helpshift.common.exception;

public enum NetworkException implements HelpshiftException {
    INVALID_AUTH_TOKEN,
    AUTH_TOKEN_NOT_PROVIDED
}
