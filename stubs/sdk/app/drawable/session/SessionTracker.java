/*
 * Stand-in for the support SDK's session tracker (the SDK's 7.x generation is not served): the
 * SDK's analytics are not rebuilt, so starting a session records nothing.
 */
package app.drawable.session;

public final class SessionTracker {
    private SessionTracker() {
    }

    public static void start() {
    }
}
