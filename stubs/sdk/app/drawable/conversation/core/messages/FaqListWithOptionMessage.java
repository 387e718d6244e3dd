/*
 * Stand-in for the support SDK's FAQ list that asks the user to pick an option (the SDK's 7.x
 * generation is not served).
 */
package app.drawable.conversation.core.messages;

import app.drawable.conversation.domain.messages.options.OptionInput;
import app.drawable.messages.model.items.MessageType;

public class FaqListWithOptionMessage extends FaqListMessage {
    public final OptionInput input;

    public FaqListWithOptionMessage(String id, String displayString, long timestamp, String authorName,
            OptionInput input) {
        super(id, displayString, timestamp, authorName);
        this.type = MessageType.FAQ_LIST_WITH_OPTION_INPUT;
        this.input = input;
    }
}
