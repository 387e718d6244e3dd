/*
 * Stand-in for the support SDK's analytics of its screens (the SDK's 7.x generation is not
 * served): it keeps in memory whether a session was started, which screen was reported last and
 * the events pushed; nothing is sent.
 */
package app.core.common;

import app.core.events.EventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Analytics {

    /** The support screens that are reported. */
    public enum ScreenName {
        CONVERSATION
    }

    private boolean sessionStarted;
    private ScreenName lastScreen;
    private final List<EventType> events = new ArrayList<>();
    private final List<Map<String, Object>> eventData = new ArrayList<>();

    public void startSession() {
        sessionStarted = true;
    }

    public void reportScreen(ScreenName screen) {
        lastScreen = screen;
    }

    /** The data may be null. */
    public void pushEvent(EventType type, Map<String, Object> data) {
        events.add(type);
        eventData.add(data);
    }
}
