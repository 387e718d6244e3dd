/*
 * Stand-in for the support SDK's agent's offer to reopen a conversation (the SDK's 7.x generation
 * is not served): it renders like an agent text message.
 */
package app.drawable.conversation.domain.messages;

import app.drawable.conversation.core.messages.Message;

public class RequestForReopenMessageDM extends Message {
    public RequestForReopenMessageDM(String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
    }
}
