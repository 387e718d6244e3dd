/*
 * Stand-in for the support SDK's date separator row (the SDK's 7.x generation is not served): its
 * text and whether it takes the large top margin.
 */
package app.drawable.conversation.domain.messages;

import app.drawable.messages.model.items.NoticeItem;

public class SystemDateMessageDM extends NoticeItem {
    public boolean hasLargeTopMargin;

    public SystemDateMessageDM(String dateText, long timestamp, boolean hasLargeTopMargin) {
        super(dateText, timestamp);
        this.hasLargeTopMargin = hasLargeTopMargin;
    }

    public String getDateText() {
        return text;
    }
}
