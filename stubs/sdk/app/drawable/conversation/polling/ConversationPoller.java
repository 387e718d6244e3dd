/*
 * Stand-in for the support SDK's conversation poller (the SDK's 7.x generation is not served): it
 * keeps the controller and listener it is started with, and the conversation current then. It does
 * not poll.
 */
package app.drawable.conversation.polling;

import app.drawable.conversation.core.ConversationController;
import app.drawable.conversation.core.Conversation;

public class ConversationPoller {
    private ConversationController controller;
    private PollListener listener;
    private Conversation started;

    public void start(ConversationController controller, PollListener listener) {
        this.controller = controller;
        this.listener = listener;
        this.started = controller.current();
    }

    /** The conversation current when polling started, or null before that. */
    public Conversation loadConversation() {
        return started;
    }

    public Conversation current() {
        return controller == null ? null : controller.current();
    }

    public interface PollListener {

        void onPollFailure();

        void onTimeoutRefresh(long refreshTime);

        void onFilingError(Exception exception);
    }
}
