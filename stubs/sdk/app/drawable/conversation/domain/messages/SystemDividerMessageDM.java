/*
 * Stand-in for the support SDK's divider between conversations (the SDK's 7.x generation is not
 * served): whether the conversation above it is closed.
 */
package app.drawable.conversation.domain.messages;

import app.drawable.messages.model.items.NoticeItem;

public class SystemDividerMessageDM extends NoticeItem {
    public boolean isConversationClosed;

    public SystemDividerMessageDM(String text, long timestamp, boolean isConversationClosed) {
        super(text, timestamp);
        this.isConversationClosed = isConversationClosed;
    }
}
