/*
 * Stand-in for the support SDK's message-list item (the SDK's 7.x generation is not served): a
 * row of the message list, with its conversation, time, author and spacing.
 */
package app.drawable.messages.model.items;

import app.drawable.common.platform.Platform;
import app.drawable.common.threading.Dispatcher;

public abstract class MessageItem {
    public String id;
    public Long conversationId;
    public MessageType type;
    /** True for items made on the device rather than received. */
    public boolean local;
    protected long timestamp;
    protected String authorName;
    protected Dispatcher dispatcher;
    protected Platform platform;
    private final ItemSpacing spacing = new ItemSpacing(false, false);

    public void init(Dispatcher dispatcher, Platform platform) {
        this.dispatcher = dispatcher;
        this.platform = platform;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAuthorName() {
        return authorName;
    }

    public boolean isVisible() {
        return true;
    }

    public ItemSpacing getSpacing() {
        return spacing;
    }
}
