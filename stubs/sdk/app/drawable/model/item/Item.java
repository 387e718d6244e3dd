/*
 * Stand-in for the support SDK's conversation item (the SDK's 7.x generation is not served): one
 * entry of a conversation, by the conversation it belongs to and the time it was created.
 */
package app.drawable.model.item;

public class Item {
    public final Long messageId;
    private final long createdAtMillis;

    public Item(Long messageId, long createdAtMillis) {
        this.messageId = messageId;
        this.createdAtMillis = createdAtMillis;
    }

    public long getCreatedAtMillis() {
        return createdAtMillis;
    }
}
