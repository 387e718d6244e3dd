/*
 * Stand-in for the support SDK's agent message that lists suggested answers (the SDK's 7.x
 * generation is not served): it adds nothing the screens read.
 */
package app.drawable.conversation.domain.messages;

import app.drawable.conversation.core.messages.Message;

public class AdminSuggestionsMessageDM extends AdminMessageDM {

    protected AdminSuggestionsMessageDM(String id, String displayString, long timestamp, String authorName) {
        super(id, null, displayString, timestamp, authorName);
    }

    protected AdminSuggestionsMessageDM(Message source) {
        super(source);
    }
}
