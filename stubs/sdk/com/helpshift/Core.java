/*
 * Stand-in for the support SDK's entry point (the SDK's 7.x generation is not served): it keeps the
 * user the app logs in, until logout.
 */
package com.helpshift;

public final class Core {
    private static HelpshiftUser user;

    private Core() {
    }

    public static synchronized void login(HelpshiftUser helpshiftUser) {
        user = helpshiftUser;
    }

    public static synchronized void logout() {
        user = null;
    }

    public static synchronized HelpshiftUser getUser() {
        return user;
    }
}
