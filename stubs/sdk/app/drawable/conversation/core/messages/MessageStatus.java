/*
 * Stand-in for the support SDK's send status of a user message (the SDK's 7.x generation is not
 * served).
 */
package app.drawable.conversation.core.messages;

public enum MessageStatus {
    SENT
}
