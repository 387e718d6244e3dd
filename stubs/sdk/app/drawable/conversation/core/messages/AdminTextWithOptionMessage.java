/*
 * Stand-in for the support SDK's agent or bot text that asks the user to pick an option (the SDK's
 * 7.x generation is not served).
 */
package app.drawable.conversation.core.messages;

import app.drawable.conversation.domain.messages.options.OptionInput;
import app.drawable.messages.model.items.MessageType;

public class AdminTextWithOptionMessage extends AdminTextMessage {
    public final OptionInput input;

    public AdminTextWithOptionMessage(String id, String body, String displayString, long timestamp, String authorName,
            OptionInput input) {
        super(id, body, displayString, timestamp, authorName);
        this.type = MessageType.ADMIN_TEXT_WITH_OPTION_INPUT;
        this.input = input;
    }
}
