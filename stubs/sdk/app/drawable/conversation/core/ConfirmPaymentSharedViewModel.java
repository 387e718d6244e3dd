/*
 * Stand-in for the support SDK's conversation controller shared by the conversation screens (the
 * SDK's 7.x generation is not served): the conversations it is given and the current one. No live
 * connection to a server exists.
 */
package app.drawable.conversation.core;

import java.util.ArrayList;
import java.util.List;

public class ConfirmPaymentSharedViewModel {
    private final List<Conversation> conversations = new ArrayList<>();
    private Conversation current;

    public Conversation current() {
        return current;
    }

    public void setCurrent(Conversation conversation) {
        if (conversation != null && !conversations.contains(conversation)) {
            conversations.add(conversation);
        }
        current = conversation;
    }

    public List<Conversation> all() {
        return conversations;
    }

    public boolean isConnected() {
        return false;
    }
}
