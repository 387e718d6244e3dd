/*
 * Stand-in for the support SDK's conversation message (the SDK's 7.x generation is not served): a
 * message-list item that also keeps the text of its time as shown.
 */
package app.drawable.conversation.core.messages;

import app.drawable.messages.model.items.MessageItem;

public abstract class Message extends MessageItem {
    protected String displayString;

    protected Message() {
    }

    protected Message(String id, String displayString, long timestamp, String authorName) {
        this.id = id;
        this.displayString = displayString;
        this.timestamp = timestamp;
        this.authorName = authorName;
    }

    /** Copies the source's id, conversation, time and author; the type stays the copy's own. */
    protected Message(Message source) {
        this(source.id, source.displayString, source.timestamp, source.authorName);
        this.conversationId = source.conversationId;
        this.local = source.local;
    }

    public void setDisplayString(String displayString) {
        this.displayString = displayString;
    }
}
