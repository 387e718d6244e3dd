/*
 * Stand-in for the support SDK's notice that the user rejected the resolution (the SDK's 7.x
 * generation is not served): it adds nothing the screens read.
 */
package app.drawable.conversation.domain.messages;

public class ConfirmationRejectedMessageDM extends MessageDM {
    public ConfirmationRejectedMessageDM(String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
    }
}
