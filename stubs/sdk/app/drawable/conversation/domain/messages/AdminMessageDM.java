/*
 * Stand-in for the support SDK's text message from an agent (the SDK's 7.x generation is not
 * served): the base of the agent's rows.
 */
package app.drawable.conversation.domain.messages;

import app.drawable.conversation.core.messages.Message;

public class AdminMessageDM extends Message {

    /** The row shows the body as the message's text. */
    protected AdminMessageDM(String id, String body, String displayString, long timestamp, String authorName) {
        super(id, displayString, timestamp, authorName);
        this.accessibilityText = body;
        this.uiViewState = new MessageUiViewState(true, false);
    }

    protected AdminMessageDM(Message source) {
        super(source);
    }
}
