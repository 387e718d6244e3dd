/*
 * Stand-in for the support SDK's row between two conversations (the SDK's 7.x generation is not
 * served): the day the next one starts, and whether the one before was rejected.
 */
package app.drawable.messages.model.items;

public class ConversationStatusItem extends NoticeItem {
    public final boolean rejected;

    public ConversationStatusItem(String text, long timestamp, boolean rejected) {
        super(text, timestamp);
        this.rejected = rejected;
    }
}
