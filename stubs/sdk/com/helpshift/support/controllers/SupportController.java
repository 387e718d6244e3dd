/*
 * Stand-in for the support SDK's support-flow controller (the SDK's 7.x generation is not served):
 * what the user-setup screen hands back to its host, setup done or back pressed.
 */
package com.helpshift.support.controllers;

public interface SupportController {
    void onUserSetupDone();

    void onUserSetupBackAction();
}
