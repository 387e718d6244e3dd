/*
 * Stand-in for the support SDK's date header row (the SDK's 7.x generation is not served).
 */
package app.drawable.messages.model.items;

public class DateHeaderItem extends NoticeItem {
    public final boolean first;

    public DateHeaderItem(String text, long timestamp, boolean first) {
        super(text, timestamp);
        this.first = first;
    }
}
