/*
 * Stand-in for the support SDK's bot prompt that the user answers by typing (the SDK's 7.x
 * generation is not served).
 */
package app.drawable.conversation.core.messages;

import app.drawable.conversation.core.messages.input.OptionState;
import app.drawable.conversation.domain.messages.AdminMessageDM;

public class OptionPromptMessage extends AdminMessageDM {
    public final OptionState state;

    public OptionPromptMessage(String id, String displayString, long timestamp, String authorName, OptionState state) {
        super(id, null, displayString, timestamp, authorName);
        this.state = state;
    }
}
