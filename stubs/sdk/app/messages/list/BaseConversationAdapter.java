/*
 * Stand-in for the support SDK's conversation adapter base (the SDK's 7.x generation is not
 * served): the messages it is given, and the last conversation action it was asked to handle.
 */
package app.messages.list;

import app.drawable.common.threading.Dispatcher;
import app.drawable.conversation.core.messages.ConversationAction;
import app.drawable.conversation.core.messages.Message;

import java.util.ArrayList;
import java.util.List;

class BaseConversationAdapter {
    protected final Dispatcher dispatcher;
    protected final List<Message> items = new ArrayList<>();
    protected ConversationAction pendingAction;

    BaseConversationAdapter(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    void handle(ConversationAction action) {
        pendingAction = action;
    }

    void clear() {
        items.clear();
    }

    void release() {
        items.clear();
        pendingAction = null;
    }
}
