/*
 * Stand-in for the support SDK's message model, the base of every row of the conversation list
 * (the SDK's 7.x generation is not served): it keeps the author, the displayed date, the spoken
 * text and the bubble layout it is given. The message list's items and the conversation's messages
 * are message models, so what the view-model holds is what the list renders.
 */
package app.drawable.conversation.domain.messages;

public abstract class MessageDM {
    public boolean isPending;
    protected String authorName;
    protected String displayedDate;
    protected String accessibilityText;
    protected MessageUiViewState uiViewState;

    protected MessageDM() {
    }

    protected MessageDM(String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        this.authorName = authorName;
        this.displayedDate = displayedDate;
        this.accessibilityText = accessibilityText;
        this.uiViewState = uiViewState;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDisplayedDate() {
        return displayedDate;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public MessageUiViewState getUiViewState() {
        return uiViewState;
    }
}
