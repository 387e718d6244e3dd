/*
 * Builds one page of messages with their items for a profile, reading everything from the store
 * and walking back from the after creation time. When after is given, the message created at
 * exactly that time is the anchor: its items older than next form part of the page and use up part
 * of count. The remaining older messages then go through the deleted, rejected and hidden filters,
 * trimToCount keeps the newest of them, and their items are read in one batch. Finally the oldest
 * kept message is cut so the total item count stays within count, and the older messages are
 * placed before the anchor.
 */
package app.data.loader;

import app.data.MessageStatus;
import app.drawable.helper.Messages;
import app.drawable.model.Message;
import app.drawable.model.item.Item;
import app.drawable.profile.Profile;
import app.drawable.store.Store;
import app.drawable.common.ListUtils;
import app.drawable.common.StringUtils;
import app.drawable.common.time.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationLoader extends BaseLoader {
    private Profile source;

    public ConversationLoader(Profile source, Store store) {
        super(store);
        this.source = source;
    }

    @Override
    public List<Message> load(String after, String next, long count) {
        List<Message> messages = this.store.readMessages(this.source.getLocalId().longValue());
        if (messages.isEmpty()) {
            return new ArrayList();
        }
        // filterSince stops at the first message newer than after, so the list must be in creation
        // order first.
        Messages.sortMessages(messages);
        boolean noAfter = StringUtils.isEmpty(after);
        List<Message> actual = new ArrayList();
        if (!noAfter) {
            messages = filterSince(after, messages);
            if (!ListUtils.isEmpty(messages)) {
                Message message = (Message) messages.get(messages.size() - 1);
                // Creation times are compared as strings; only an exact match makes this message
                // the anchor. For example, with count 20 and 5 anchor items, 15 items remain for
                // older messages.
                if (message.getCreatedAt().equals(after)) {
                    List<Item> items = selectPage(next, count, this.store.readItems(message.localId.longValue()));
                    if (!ListUtils.isEmpty(items)) {
                        message.setItems(items);
                        actual.add(message);
                        count -= (long) items.size();
                    }
                    // The anchor is removed even when it has no items left, so it is not loaded
                    // again as an older message.
                    messages.remove(message);
                }
            }
        }
        // The anchor alone used up count, so only the anchor, or nothing, is returned.
        if (count < 1) {
            return actual;
        }

        // On a first load the newest message is kept even if it is deleted; the list cannot be
        // empty here because of the check after the store read.
        if (noAfter) {
            int size = messages.size();
            if (size > 1) {
                Message last = (Message) messages.get(size - 1);
                // filterDeleted returns a new ArrayList, so adding last here does not write
                // through the subList view.
                messages = filterDeleted(messages.subList(0, size - 1));
                messages.add(last);
            }
        } else {
            messages = filterDeleted(messages);
        }
        messages = filterRejected(messages);
        // On a first load the last hidden message is kept, in creation order.
        if (noAfter) {
            // Must run before filterHidden, which drops every hidden message.
            Message lastMessage = findLast(messages);
            messages = filterHidden(messages);
            if (lastMessage != null) {
                messages.add(lastMessage);
                // The re-sort puts the re-added hidden message back in creation order.
                Messages.sortMessages(messages);
            }
        } else {
            messages = filterHidden(messages);
        }

        messages = trimToCount(count, messages);
        List<Long> mids = new ArrayList();
        Map<Long, Message> map = new HashMap();

        for (Message message1 : messages) {
            mids.add(message1.localId);
            map.put(message1.localId, message1);
        }
        // One batch read serves all kept messages; items whose messageId maps to no kept message
        // are skipped.
        for (Item item : this.store.readItemsForMessages(mids)) {
            if (map.containsKey(item.messageId)) {
                ((Message)map.get(item.messageId)).items.add(item);
            }
        }

        // Walks from the newest message back, adding up item counts in size; a message that would
        // push the total past count is cut instead of added. For example, with count 10, a newest
        // message with 4 items and an older one with 8, the check gives 12 > 10, so the older
        // message keeps only its last 6 items.
        int size = 0;
        int i = messages.size() - 1;
        while (i >= 0) {
            Message message = (Message) messages.get(i);
            if (((long) (message.items.size() + size)) > count) {  // items数量总共超过count了
                // refreshItems runs before the copy, so the cut takes the last entries of the
                // refreshed list.
                message.refreshItems();
                List<Item> items = new ArrayList(message.items);
                message.items.clear();
                // count - size is never negative because size only grows while the total stays
                // within count; a remainder of 0 leaves the message with no items.
                items = items.subList(items.size() - ((int) (count - ((long) size))), items.size());
                message.items.addAll(items);
            } else {
                size = message.items.size() + size;
            }
            i--;
        }
        // Older messages go in front of the anchor, keeping ascending creation order.
        actual.addAll(0, messages);
        for (Message m : actual) {
            m.refreshItems();
        }

        return actual;
    }

    // Keeps the newest messages until their stored item count reaches count.
    private List<Message> trimToCount(long count, List<Message> messages) {
        List<Long> mids = new ArrayList<>();
        for (Message message: messages ){
            mids.add(message.localId);
        }

        Map<Long, Integer> iCountMap = store.readItemCounts(mids);
        int messageCount = 0;
        List<Message> truncatedMessages = new ArrayList<>();

        // Walks from the newest message back; the message whose count first reaches count is still
        // included, and its items are cut later in load. For example, with counts 3, 4 and 5 from
        // newest back and count 6, the totals are 3 and then 7, so the two newest are kept.
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            int itemCount = iCountMap.get(message.localId);

            truncatedMessages.add(message);
            messageCount += itemCount;
            if ((long)messageCount >= count) {
                break;
            }
        }
        // Restores ascending creation order after the backward walk.
        Collections.reverse(truncatedMessages);
        return truncatedMessages;
    }

    /**
     * Returns a new list without messages flagged deleted; the input is left unchanged.
     */
    private List<Message> filterDeleted(List<Message> messages) {
        List<Message> filteredMessages = new ArrayList();
        if (messages.isEmpty()) {
            return filteredMessages;
        }
        for (int i = 0; i < messages.size(); i++) {
            Message message = (Message) messages.get(i);
            if (!message.deleted) {
                filteredMessages.add(message);
            }
        }
        return filteredMessages;
    }

    /**
     * Keeps messages created at or before after and stops at the first later one, which relies on
     * the list being sorted.
     */
    private List<Message> filterSince(String after, List<Message> messages) {
        if (ListUtils.isEmpty(messages) || StringUtils.isEmpty(after)) {
            return messages;
        }
        long creationTime = DateUtils.toMillis(after);
        List<Message> filteredMessages = new ArrayList();
        for (Message message : messages) {
            if (compare(message.getCreatedAtMillis(), creationTime) > 0) {
                break;
            }
            filteredMessages.add(message);
        }
        return filteredMessages;
    }

    private List<Message> filterRejected(List<Message> messages) {
        List<Message> filtered = new ArrayList<Message>();
        if (messages.isEmpty()) {
            return filtered;
        }

        // Only rejected messages whose issueType is "preissue" are candidates for removal.
        List<Long> rejectedList = new ArrayList<Long>();
        for (Message message : messages) {
            if (message.status == MessageStatus.REJECTED) {
                if ("preissue".equals(message.issueType)) {
                    rejectedList.add(message.localId);
                }
            }
        }

        if (rejectedList.isEmpty()) {
            filtered.addAll(messages);
            return filtered;
        }

        // Item counts are read only for the candidates, so every other message gets null from the
        // map and is kept.
        Map<Long, Integer> itemCountMap = Messages.countItems(store, rejectedList);
        for (Message message : messages) {
            Integer itemCount = itemCountMap.get(message.localId);
            // A candidate is dropped only when its stored item count is exactly zero.
            if (itemCount != null && itemCount == 0) {
                continue;
            }
            filtered.add(message);
        }
        return filtered;
    }

    /**
     * Returns a new list without hidden messages, even when none are hidden.
     */
    private List<Message> filterHidden(List<Message> messages) {
        List<Message> filtered = new ArrayList<Message>();
        if (messages.isEmpty()) {
            return filtered;
        }

        for (Message message : messages) {
            if (!message.isHidden()) {
                filtered.add(message);
            }
        }
        return filtered;
    }

    /**
     * Returns the last hidden message in list order, or null when there is none.
     */
    private Message findLast(List<Message> messages) {
        if (ListUtils.isEmpty(messages)) {
            return null;
        }
        Message last = null;
        for (Message message : messages) {
            if (message.isHidden()) {
                last = message;
            }
        }
        return last;
    }
}
