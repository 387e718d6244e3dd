/*
 * Stand-in for the support SDK's file attachment sent by an agent (the SDK's 7.x generation is not
 * served): it adds nothing the screens read.
 */
package app.drawable.conversation.domain.messages;

import app.drawable.conversation.core.messages.Message;

public class AdminAttachmentMessageDM extends Message {
    public AdminAttachmentMessageDM(String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
    }
}
