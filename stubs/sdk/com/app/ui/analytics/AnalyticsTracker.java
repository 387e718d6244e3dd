/*
 * Stand-in for the support SDK's analytics session tracker (the SDK's 7.x generation is not
 * served): the SDK's analytics are not rebuilt, so starting and stopping a session records nothing.
 */
package com.app.ui.analytics;

public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void start() {
    }

    public static void stop() {
    }
}
