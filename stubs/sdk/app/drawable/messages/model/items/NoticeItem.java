/*
 * Stand-in for the support SDK's separator rows of the message list (the SDK's 7.x generation is
 * not served): a day text at the start of that day.
 */
package app.drawable.messages.model.items;

public abstract class NoticeItem extends MessageItem {
    public final String text;

    protected NoticeItem(String text, long timestamp) {
        this.text = text;
        this.timestamp = timestamp;
        this.accessibilityText = text;
    }
}
