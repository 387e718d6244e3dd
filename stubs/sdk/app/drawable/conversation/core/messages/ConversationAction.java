/*
 * Stand-in for the support SDK's actions on a conversation (the SDK's 7.x generation is not
 * served).
 */
package app.drawable.conversation.core.messages;

public enum ConversationAction {
    START_NEW_CONVERSATION
}
