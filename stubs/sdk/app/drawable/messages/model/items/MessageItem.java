/*
 * Stand-in for the support SDK's message-list item (the SDK's 7.x generation is not served): a
 * row of the message list, with its conversation, time and spacing; the author and the rest of
 * what the row shows are the message model's.
 */
package app.drawable.messages.model.items;

import app.drawable.common.platform.Platform;
import app.drawable.common.threading.Dispatcher;
import app.drawable.conversation.domain.messages.MessageDM;
import app.drawable.conversation.domain.messages.MessageUiViewState;

public abstract class MessageItem extends MessageDM {
    public String id;
    public Long conversationId;
    public MessageType type;
    /** True for items made on the device rather than received. */
    public boolean local;
    protected long timestamp;
    protected Dispatcher dispatcher;
    protected Platform platform;
    private final ItemSpacing spacing = new ItemSpacing(false, false);

    protected MessageItem() {
    }

    protected MessageItem(String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
    }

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

    public boolean isVisible() {
        return true;
    }

    public ItemSpacing getSpacing() {
        return spacing;
    }
}
