/*
 * Stand-in for the support SDK's agent's request for an app review (the SDK's 7.x generation is
 * not served): whether it is answered and whether its button still takes a tap.
 */
package app.drawable.conversation.domain.messages;

import app.drawable.conversation.core.messages.Message;

public class RequestAppReviewMessageDM extends Message {
    public boolean isAnswered;
    public boolean isReviewButtonClickable;

    public RequestAppReviewMessageDM(String authorName, String displayedDate,
            String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
    }
}
