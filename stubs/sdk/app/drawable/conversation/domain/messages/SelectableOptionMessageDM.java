/*
 * Stand-in for the support SDK's agent message that offers options to pick (the SDK's 7.x
 * generation is not served): it keeps the options input (header, options, whether one must be
 * picked, skip label).
 */
package app.drawable.conversation.domain.messages;

import app.drawable.conversation.core.messages.Message;
import app.drawable.conversation.domain.messages.options.OptionInput;

public class SelectableOptionMessageDM extends AdminMessageDM {
    public final OptionInput body;

    /** The options offered after the source message, in its place in the conversation. */
    protected SelectableOptionMessageDM(OptionInput body, Message source) {
        super(source);
        this.body = body;
    }
}
