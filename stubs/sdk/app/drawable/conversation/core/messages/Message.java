/*
 * Stand-in for the support SDK's conversation message (the SDK's 7.x generation is not served): a
 * message-list item whose displayed date is the text of its time.
 */
package app.drawable.conversation.core.messages;

import app.drawable.conversation.domain.messages.MessageUiViewState;
import app.drawable.messages.model.items.MessageItem;

public abstract class Message extends MessageItem {

    protected Message() {
    }

    protected Message(String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
    }

    protected Message(String id, String displayString, long timestamp, String authorName) {
        this.id = id;
        this.displayedDate = displayString;
        this.timestamp = timestamp;
        this.authorName = authorName;
    }

    /** Copies the source's id, conversation, time, author and rendering; the type stays the copy's own. */
    protected Message(Message source) {
        this(source.id, source.displayedDate, source.timestamp, source.authorName);
        this.conversationId = source.conversationId;
        this.local = source.local;
        this.accessibilityText = source.accessibilityText;
        this.uiViewState = source.uiViewState;
    }

    public void setDisplayString(String displayString) {
        this.displayedDate = displayString;
    }
}
