/*
 * Loads the single stored message with a fixed id and attaches one page of its items, returning it
 * in a one-element list, or an empty list when no such message is stored.
 */
package app.data.loader;

import app.drawable.model.Message;
import app.drawable.model.item.Item;
import app.drawable.store.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CachedLoader extends BaseLoader {
    private Long cachedId;

    public CachedLoader(Store store, Long messageId) {
        super(store);
        this.cachedId = messageId;
    }

    @Override
    public List<Message> load(String after, String next, long count) {
        Message message = this.store.readMessage(this.cachedId);
        if (message == null) {
            return new ArrayList();
        }
        List<Item> items = this.store.readItems(this.cachedId.longValue());
        // after is ignored here; only next and count narrow the items.
        message.setItems(super.selectPage(next, count, items));
        message.refreshItems();
        // The returned list is immutable, as with any Collections.singletonList.
        return Collections.singletonList(message);
    }
}
