/*
 * Stand-in for the support SDK's option list shown after a message that asks for an option (the
 * SDK's 7.x generation is not served).
 */
package app.drawable.conversation.core.messages;

import app.drawable.messages.model.items.MessageType;

public class OptionListMessage extends Message {
    public OptionListMessage(Message source) {
        super(source);
        this.type = MessageType.OPTION_INPUT;
    }
}
