/*
 * Stand-in for the support SDK's divider between conversations (the SDK's 7.x generation is not
 * served): whether the conversation above it is closed.
 */
package app.drawable.conversation.domain.messages;

public class SystemDividerMessageDM extends MessageDM {
    public boolean isConversationClosed;

    public SystemDividerMessageDM(boolean isConversationClosed) {
        super(null, null, null, null);
        this.isConversationClosed = isConversationClosed;
    }
}
