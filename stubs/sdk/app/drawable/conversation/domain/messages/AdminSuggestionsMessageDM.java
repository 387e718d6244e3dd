/*
 * Stand-in for the support SDK's agent message that lists suggested answers (the SDK's 7.x
 * generation is not served): it adds nothing the screens read.
 */
package app.drawable.conversation.domain.messages;

public class AdminSuggestionsMessageDM extends AdminMessageDM {
    public AdminSuggestionsMessageDM(String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
    }
}
