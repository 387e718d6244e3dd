/*
 * Stand-in for the support SDK's text the user sent, as the message list sees it (the SDK's 7.x
 * generation is not served): the user's message row, and whether it is delivered.
 */
package app.drawable.messages.model.items;

import app.drawable.conversation.domain.messages.MessageStatus;
import app.drawable.conversation.domain.messages.UserMessageDM;

public class UserMessage extends UserMessageDM {

    protected UserMessage() {
    }

    public UserMessage(String id, String body, MessageStatus status, String displayString, long timestamp,
            String authorName) {
        super(id, body, status, displayString, timestamp, authorName);
        this.type = MessageType.USER_TEXT;
    }

    /** SENT once the message is sent, none before. */
    public DeliveryState getState() {
        return status == MessageStatus.SENT ? DeliveryState.SENT : null;
    }
}
