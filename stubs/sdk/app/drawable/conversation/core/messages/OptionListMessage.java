/*
 * Stand-in for the support SDK's option list shown after a message that asks for an option (the
 * SDK's 7.x generation is not served).
 */
package app.drawable.conversation.core.messages;

import app.drawable.conversation.domain.messages.SelectableOptionMessageDM;
import app.drawable.messages.model.items.MessageType;

public class OptionListMessage extends SelectableOptionMessageDM {
    public OptionListMessage(AdminTextWithOptionMessage source) {
        super(source.input, source);
        this.type = MessageType.OPTION_INPUT;
    }

    public OptionListMessage(FaqListWithOptionMessage source) {
        super(source.input, source);
        this.type = MessageType.OPTION_INPUT;
    }
}
