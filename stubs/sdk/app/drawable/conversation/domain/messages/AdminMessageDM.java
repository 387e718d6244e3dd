/*
 * Stand-in for the support SDK's text message from an agent (the SDK's 7.x generation is not
 * served): the base of the agent's rows.
 */
package app.drawable.conversation.domain.messages;

public class AdminMessageDM extends MessageDM {
    public AdminMessageDM(String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
    }
}
