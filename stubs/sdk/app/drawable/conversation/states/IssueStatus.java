/*
 * Stand-in for the support SDK's issue states (the SDK's 7.x generation is not served).
 */
package app.drawable.conversation.states;

public enum IssueStatus {
    RESOLUTION_REQUESTED,
    RESOLUTION_ACCEPTED,
    COMPLETED_ISSUE_CREATED
}
