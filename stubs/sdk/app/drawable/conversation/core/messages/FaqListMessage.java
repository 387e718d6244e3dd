/*
 * Stand-in for the support SDK's message that lists FAQs (the SDK's 7.x generation is not served).
 */
package app.drawable.conversation.core.messages;

import app.drawable.conversation.domain.messages.AdminSuggestionsMessageDM;

public class FaqListMessage extends AdminSuggestionsMessageDM {
    public FaqListMessage(String id, String displayString, long timestamp, String authorName) {
        super(id, displayString, timestamp, authorName);
    }

    public FaqListMessage(FaqListMessage source) {
        super(source);
    }
}
