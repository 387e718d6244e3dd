/*
 * Stand-in for the support SDK's stored conversation (the SDK's 7.x generation is not served): its
 * local id, creation time, status, type and issue id, the deleted and hidden marks, and the items
 * loaded with it.
 */
package app.drawable.model;

import app.data.MessageStatus;
import app.drawable.common.time.DateUtils;
import app.drawable.helper.Messages;
import app.drawable.model.item.Item;

import java.util.ArrayList;
import java.util.List;

public class Message {
    public final Long localId;
    public List<Item> items = new ArrayList<>();
    public boolean deleted;
    public MessageStatus status;
    public String issueType;
    /** The issue id the support team knows the conversation by, empty until its first message. */
    public String publishId;
    private final String createdAt;
    private final boolean hidden;

    /**
     * createdAt is a message time text (DateUtils), which history requests name and compare.
     */
    public Message(Long localId, String createdAt, boolean hidden) {
        this.localId = localId;
        this.createdAt = createdAt;
        this.hidden = hidden;
    }

    /**
     * A fresh copy without items, as a store read gives: items are read on their own.
     */
    public Message(Message message) {
        this(message.localId, message.createdAt, message.hidden);
        this.deleted = message.deleted;
        this.status = message.status;
        this.issueType = message.issueType;
        this.publishId = message.publishId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getCreatedAtMillis() {
        return DateUtils.toMillis(createdAt);
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setItems(List<Item> items) {
        this.items = new ArrayList<>(items);
    }

    /**
     * Puts the items in creation order, oldest first, in a list of their own.
     */
    public void refreshItems() {
        List<Item> sorted = new ArrayList<>(items);
        Messages.sortItems(sorted);
        this.items = sorted;
    }
}
