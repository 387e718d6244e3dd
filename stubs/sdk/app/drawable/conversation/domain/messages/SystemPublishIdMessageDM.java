/*
 * Stand-in for the support SDK's issue id header row (the SDK's 7.x generation is not served): the
 * id and whether it takes a top margin.
 */
package app.drawable.conversation.domain.messages;

public class SystemPublishIdMessageDM extends MessageDM {
    public final String publishId;
    public boolean hasTopMargin;

    public SystemPublishIdMessageDM(String publishId, boolean hasTopMargin) {
        super(null, null, publishId, null);
        this.publishId = publishId;
        this.hasTopMargin = hasTopMargin;
    }
}
