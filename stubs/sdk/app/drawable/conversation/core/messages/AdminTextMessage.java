/*
 * Stand-in for the support SDK's text message from an agent or bot (the SDK's 7.x generation is
 * not served).
 */
package app.drawable.conversation.core.messages;

import app.drawable.conversation.domain.messages.AdminMessageDM;

public class AdminTextMessage extends AdminMessageDM {
    public final String body;

    public AdminTextMessage(String id, String body, String displayString, long timestamp, String authorName) {
        super(id, body, displayString, timestamp, authorName);
        this.body = body;
    }

    public AdminTextMessage(AdminTextMessage source) {
        super(source);
        this.body = source.body;
    }
}
