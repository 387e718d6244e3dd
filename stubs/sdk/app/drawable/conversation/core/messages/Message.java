/*
 * Stand-in for the support SDK's conversation message (the SDK's 7.x generation is not served): a
 * message-list item that also keeps the text of its time (a message time text, DateUtils). Its row
 * shows the time of day, unless it was made with a displayed date of its own.
 */
package app.drawable.conversation.core.messages;

import app.drawable.conversation.domain.messages.MessageUiViewState;
import app.drawable.messages.model.items.MessageItem;

import java.text.DateFormat;
import java.util.Date;

public abstract class Message extends MessageItem {
    protected String displayString;

    protected Message() {
    }

    protected Message(String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
    }

    protected Message(String id, String displayString, long timestamp, String authorName) {
        this.id = id;
        this.displayString = displayString;
        this.timestamp = timestamp;
        this.authorName = authorName;
    }

    /** Copies the source's id, conversation, time, author and rendering; the type stays the copy's own. */
    protected Message(Message source) {
        this(source.id, source.displayString, source.timestamp, source.authorName);
        this.conversationId = source.conversationId;
        this.local = source.local;
        this.displayedDate = source.displayedDate;
        this.accessibilityText = source.accessibilityText;
        this.uiViewState = source.uiViewState;
    }

    public void setDisplayString(String displayString) {
        this.displayString = displayString;
    }

    @Override
    public String getDisplayedDate() {
        if (displayedDate != null) {
            return displayedDate;
        }
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(timestamp));
    }
}
