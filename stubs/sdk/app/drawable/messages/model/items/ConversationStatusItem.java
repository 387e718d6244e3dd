/*
 * Stand-in for the support SDK's row between two conversations (the SDK's 7.x generation is not
 * served): the day the next one starts, rendered as the divider, closed when the one before was
 * rejected.
 */
package app.drawable.messages.model.items;

import app.drawable.conversation.domain.messages.SystemDividerMessageDM;

public class ConversationStatusItem extends SystemDividerMessageDM {

    public ConversationStatusItem(String text, long timestamp, boolean rejected) {
        super(text, timestamp, rejected);
    }
}
