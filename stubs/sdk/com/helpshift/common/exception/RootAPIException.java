/*
 * Stand-in for the support SDK's failure of a call into its engine (the SDK's 7.x generation is not
 * served): it carries the kind of error.
 */
package com.helpshift.common.exception;

public class RootAPIException extends RuntimeException {
    public final HelpshiftException exceptionType;

    public RootAPIException(HelpshiftException exceptionType) {
        super(String.valueOf(exceptionType));
        this.exceptionType = exceptionType;
    }
}
