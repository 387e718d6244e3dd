/*
 * Stand-in for the support SDK's conversation item (the SDK's 7.x generation is not served): one
 * message of a conversation, by its id, the conversation it belongs to, the time it was created (a
 * message time text, DateUtils, as history requests name it) and the text the user sent.
 */
package app.drawable.model.item;

import app.drawable.common.time.DateUtils;

public class Item {
    public final String id;
    public final Long messageId;
    /** The text the user sent. */
    public final String body;
    private final String createdAt;

    public Item(String id, Long messageId, String createdAt, String body) {
        this.id = id;
        this.messageId = messageId;
        this.createdAt = createdAt;
        this.body = body;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getCreatedAtMillis() {
        return DateUtils.toMillis(createdAt);
    }
}
