/*
 * Stand-in for the support SDK's date separator row (the SDK's 7.x generation is not served): its
 * text and whether it takes the large top margin.
 */
package app.drawable.conversation.domain.messages;

public class SystemDateMessageDM extends MessageDM {
    public boolean hasLargeTopMargin;
    private final String dateText;

    public SystemDateMessageDM(String dateText, boolean hasLargeTopMargin) {
        super(null, null, dateText, null);
        this.dateText = dateText;
        this.hasLargeTopMargin = hasLargeTopMargin;
    }

    public String getDateText() {
        return dateText;
    }
}
