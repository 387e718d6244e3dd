/*
 * Stand-in for the support SDK's conversation status as the message list reads it (the SDK's 7.x
 * generation is not served).
 */
package app.drawable.messages.state;

public enum ConversationStatus {
    UNKNOWN,
    REJECTED
}
