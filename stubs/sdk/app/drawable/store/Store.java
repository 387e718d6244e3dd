/*
 * Stand-in for the support SDK's conversation store (the SDK's 7.x generation is not served): it
 * keeps in memory the conversations and items it is given, by profile, reads back fresh copies of
 * the conversations, as a database read would, and hands out local ids.
 */
package app.drawable.store;

import app.drawable.common.time.DateUtils;
import app.drawable.model.Message;
import app.drawable.model.item.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<Long, Message> messages = new LinkedHashMap<>();
    private final Map<Long, Long> profileIds = new HashMap<>();
    private final Map<Long, List<Item>> items = new HashMap<>();
    private long lastLocalId;

    /** A local id no conversation has had. */
    public synchronized Long newLocalId() {
        return ++lastLocalId;
    }

    /**
     * Stores the conversations and their items for a profile; one stored before under the same
     * local id is replaced, items and all.
     */
    public synchronized void saveMessages(long profileLocalId, List<Message> list) {
        for (Message message : list) {
            messages.put(message.localId, new Message(message));
            profileIds.put(message.localId, profileLocalId);
            items.put(message.localId, new ArrayList<>(message.items));
        }
    }

    public synchronized Message readMessage(Long localId) {
        Message message = messages.get(localId);
        return message == null ? null : new Message(message);
    }

    public synchronized List<Message> readMessages(long profileLocalId) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages.values()) {
            if (profileIds.get(message.localId) == profileLocalId) {
                list.add(new Message(message));
            }
        }
        return list;
    }

    public synchronized List<Item> readItems(long messageId) {
        List<Item> list = items.get(messageId);
        return list == null ? new ArrayList<Item>() : new ArrayList<>(list);
    }

    public synchronized List<Item> readItemsForMessages(List<Long> messageIds) {
        List<Item> list = new ArrayList<>();
        for (Long messageId : messageIds) {
            list.addAll(readItems(messageId));
        }
        return list;
    }

    public synchronized Map<Long, Integer> readItemCounts(List<Long> messageIds) {
        Map<Long, Integer> counts = new HashMap<>();
        for (Long messageId : messageIds) {
            List<Item> list = items.get(messageId);
            counts.put(messageId, list == null ? 0 : list.size());
        }
        return counts;
    }

    /**
     * The server's cursor for a profile's older history: it starts where the stored history does,
     * at the oldest stored conversation's creation time, or now when none is stored.
     */
    public synchronized String readCursor(Long profileLocalId) {
        String cursor = null;
        long oldest = Long.MAX_VALUE;
        for (Message message : messages.values()) {
            if (profileIds.get(message.localId).equals(profileLocalId) && message.getCreatedAtMillis() < oldest) {
                oldest = message.getCreatedAtMillis();
                cursor = message.getCreatedAt();
            }
        }
        return cursor != null ? cursor : DateUtils.toDateString(null);
    }
}
