/*
 * Stand-in for the support SDK's agent's request for a screenshot (the SDK's 7.x generation is not
 * served): its text, whether the user replied, and whether its attach button still takes a tap.
 */
package app.drawable.conversation.domain.messages;

import app.drawable.conversation.core.messages.Message;

public class RequestScreenshotMessageDM extends Message {
    public final String body;
    public boolean isReplied;
    private final boolean attachmentButtonClickable;

    public RequestScreenshotMessageDM(String body, boolean attachmentButtonClickable, String authorName,
            String displayedDate, String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
        this.body = body;
        this.attachmentButtonClickable = attachmentButtonClickable;
    }

    public boolean isAttachmentButtonClickable() {
        return attachmentButtonClickable;
    }
}
