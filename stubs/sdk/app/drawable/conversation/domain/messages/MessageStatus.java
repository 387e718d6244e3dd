/*
 * Stand-in for the support SDK's send state of a message the user sent (the SDK's 7.x generation
 * is not served): sending, sent, or failed with or without a retry.
 */
package app.drawable.conversation.domain.messages;

public enum MessageStatus {
    SENDING,
    SENT,
    UNSENT_RETRYABLE,
    UNSENT_NOT_RETRYABLE
}
