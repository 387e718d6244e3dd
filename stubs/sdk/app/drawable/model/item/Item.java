/*
 * Stand-in for the support SDK's conversation item (the SDK's 7.x generation is not served): one
 * entry of a conversation, by the conversation it belongs to and the time it was created (a message
 * time text, DateUtils, as history requests name it).
 */
package app.drawable.model.item;

import app.drawable.common.time.DateUtils;

public class Item {
    public final Long messageId;
    private final String createdAt;

    public Item(Long messageId, String createdAt) {
        this.messageId = messageId;
        this.createdAt = createdAt;
    }

    public long getCreatedAtMillis() {
        return DateUtils.toMillis(createdAt);
    }
}
