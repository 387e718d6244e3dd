/*
 * Stand-in for the support SDK's text message the user sent (the SDK's 7.x generation is not
 * served): its text and its send state.
 */
package app.drawable.conversation.domain.messages;

import app.drawable.conversation.core.messages.Message;

public class UserMessageDM extends Message {
    public String body;
    protected MessageStatus status;

    protected UserMessageDM() {
    }

    /** The row shows the body, with its time under it. */
    protected UserMessageDM(String id, String body, MessageStatus status, String displayString, long timestamp,
            String authorName) {
        super(id, displayString, timestamp, authorName);
        this.body = body;
        this.status = status;
        this.accessibilityText = body;
        this.uiViewState = new MessageUiViewState(true, false);
    }

    public MessageStatus getStatus() {
        return status;
    }
}
