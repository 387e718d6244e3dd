/*
 * Stand-in for the support-chat SDK's rate-app alert listener (the SDK's 7.x generation is not
 * served): told which of the alert's options the user took.
 */
package com.helpshift.support;

public interface AlertToRateAppListener {
    void onAction(int action);
}
