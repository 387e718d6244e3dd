/*
 * Stand-in for the support SDK's issue id header row (the SDK's 7.x generation is not served): the
 * id and whether it takes a top margin.
 */
package app.drawable.conversation.domain.messages;

import app.drawable.messages.model.items.NoticeItem;

public class SystemPublishIdMessageDM extends NoticeItem {
    public final String publishId;
    public boolean hasTopMargin;

    public SystemPublishIdMessageDM(String publishId, String text, long timestamp, boolean hasTopMargin) {
        super(text, timestamp);
        this.publishId = publishId;
        this.hasTopMargin = hasTopMargin;
    }
}
