/*
 * Callbacks through which MessageList reports inserted, changed or replaced rows, added items and
 * finished updates.
 */
package app.messages.list;

interface MessageListListener {

    void onDataSetChanged();

    void onItemRangeChanged(int positionStart, int itemCount);

    void onItemRangeInserted(int positionStart, int itemCount);

    void onItemsAdded();

    void onLocalItemsAdded();

    void onListUpdated();

}
