/*
 * Stand-in for the support SDK's labelled divider row (the SDK's 7.x generation is not served).
 */
package app.drawable.messages.model.items;

public class LabeledDividerItem extends NoticeItem {
    public final String label;
    public final boolean first;

    public LabeledDividerItem(String label, String text, long timestamp, boolean first) {
        super(text, timestamp);
        this.label = label;
        this.first = first;
    }
}
