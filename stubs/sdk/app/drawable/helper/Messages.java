/*
 * Stand-in for the support SDK's conversation helpers (the SDK's 7.x generation is not served):
 * sorting by creation time, oldest first, and item counts read from the store.
 */
package app.drawable.helper;

import app.drawable.model.Message;
import app.drawable.model.item.Item;
import app.drawable.store.Store;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class Messages {
    private Messages() {
    }

    public static void sortItems(List<Item> items) {
        Collections.sort(items, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                return Long.compare(a.getCreatedAtMillis(), b.getCreatedAtMillis());
            }
        });
    }

    public static void sortMessages(List<Message> messages) {
        Collections.sort(messages, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return Long.compare(a.getCreatedAtMillis(), b.getCreatedAtMillis());
            }
        });
    }

    /**
     * Each asked id maps to its number of stored items, 0 when it has none.
     */
    public static Map<Long, Integer> countItems(Store store, List<Long> messageIds) {
        return store.readItemCounts(messageIds);
    }
}
