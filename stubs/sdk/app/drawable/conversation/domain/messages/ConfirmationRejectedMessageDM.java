/*
 * Stand-in for the support SDK's notice that the user rejected the resolution (the SDK's 7.x
 * generation is not served): it adds nothing the screens read.
 */
package app.drawable.conversation.domain.messages;

import app.drawable.conversation.core.messages.Message;

public class ConfirmationRejectedMessageDM extends Message {
    public ConfirmationRejectedMessageDM(String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
    }
}
