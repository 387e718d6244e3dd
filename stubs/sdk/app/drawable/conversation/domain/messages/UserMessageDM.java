/*
 * Stand-in for the support SDK's text message the user sent (the SDK's 7.x generation is not
 * served): its text and its send state.
 */
package app.drawable.conversation.domain.messages;

public class UserMessageDM extends MessageDM {
    public final String body;
    private final MessageStatus status;

    public UserMessageDM(String body, MessageStatus status, String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
        this.body = body;
        this.status = status;
    }

    public MessageStatus getStatus() {
        return status;
    }
}
