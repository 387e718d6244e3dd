/*
 * Stand-in for the support SDK's analytics of its screens (the SDK's 7.x generation is not
 * served): it keeps in memory whether a session was started and which screen was reported last;
 * nothing is sent.
 */
package app.core.common;

public class Analytics {

    /** The support screens that are reported. */
    public enum ScreenName {
        CONVERSATION
    }

    private boolean sessionStarted;
    private ScreenName lastScreen;

    public void startSession() {
        sessionStarted = true;
    }

    public void reportScreen(ScreenName screen) {
        lastScreen = screen;
    }
}
