/*
 * Stand-in for the support SDK's analytics event kinds (the SDK's 7.x generation is not served):
 * the one the conversation screen sends, that the user reported an issue.
 */
package app.core.events;

public enum EventType {
    REPORTED_ISSUE
}
