/*
 * Stand-in for the support SDK's user message with a send status (the SDK's 7.x generation is not
 * served).
 */
package app.drawable.conversation.core.messages;

import app.drawable.messages.model.items.UserMessage;

public abstract class StatusMessage extends UserMessage {
}
