/*
 * Stand-in for the support SDK's notice of redacted messages (the SDK's 7.x generation is not
 * served): how many were redacted.
 */
package app.drawable.conversation.domain.messages;

public class SystemRedactedConversationMessageDM extends MessageDM {
    public final int redactedCount;

    public SystemRedactedConversationMessageDM(int redactedCount) {
        super(null, null, null, null);
        this.redactedCount = redactedCount;
    }
}
