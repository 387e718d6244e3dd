/*
 * Stand-in for the support SDK's agent's offer to reopen a conversation (the SDK's 7.x generation
 * is not served): it renders like an agent text message.
 */
package app.drawable.conversation.domain.messages;

public class RequestForReopenMessageDM extends MessageDM {
    public RequestForReopenMessageDM(String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
    }
}
