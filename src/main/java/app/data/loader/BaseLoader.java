/*
 * Abstract base for loaders that turn stored data into pages of messages. It holds the store and
 * an enabled flag that LoadTask switches off when a load yields nothing and back on after a
 * successful remote fetch. selectPage cuts a list of items down to a page ending before a cursor,
 * and compare gives a three-way comparison of two longs.
 */
package app.data.loader;

import app.drawable.helper.Messages;
import app.drawable.model.Message;
import app.drawable.model.item.Item;
import app.drawable.store.Store;
import app.drawable.common.ListUtils;
import app.drawable.common.StringUtils;
import app.drawable.common.time.DateUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoader {
    protected Store store;
    /**
     * Starts true so that the first load reads the store.
     */
    private boolean hasMore = true;

    protected BaseLoader (Store store) {
        this.store = store;
    }

    public boolean isEnabled() {
        return hasMore;
    }

    public void setEnabled(boolean enabled) {
        this.hasMore = enabled;
    }

    /**
     * Subclasses treat after as a message creation time, next as an item creation time and count
     * as the item limit; null values mean the newest page.
     */
    public abstract List<Message> load(String after, String next, long count);

    // Sorts the items and returns at most the last count of those created before next.
    List<Item> selectPage(String next, long count, List<Item> list) {
        if (ListUtils.isEmpty(list) || count < 1) {
            return new ArrayList<>();
        }
        // The early break below assumes the items are in ascending creation order, which this sort
        // is relied on to provide.
        Messages.sortItems(list);
        List<Item> older;
        if (!StringUtils.isEmpty(next)) {
            long since = DateUtils.toMillis(next);
            older = new ArrayList();
            for (Item item : list) {
                // An item created exactly at next is excluded as well, so the item at the cursor
                // is not returned a second time.
                if (since <= item.getCreatedAtMillis()) {
                    break;
                }
                older.add(item);
            }
            if (ListUtils.isEmpty(older)) {
                return new ArrayList();
            }
        } else {
            older = list;
        }
        int size = older.size();
        // For example, with size 10 and count 3 this is subList(7, 10), the newest three; with
        // count 20 the start is max(0, -10) = 0, the whole list. The result is a view backed by
        // the list.
        return older.subList(Math.max(0, (int) (size - count)), size);
    }


    int compare(long m1, long m2) {
        if (m1 > m2) {
            return 1;
        }
        if (m1 < m2) {
            return -1;
        }
        return 0;
    }
}
