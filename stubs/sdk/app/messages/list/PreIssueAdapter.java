/*
 * Stand-in for the support SDK's pre-issue adapter (the SDK's 7.x generation is not served): the
 * bot messages awaiting an answer, and whether a bot runs the conversation.
 */
package app.messages.list;

import app.drawable.common.threading.Dispatcher;
import app.drawable.conversation.core.messages.Message;

class PreIssueAdapter extends BaseConversationAdapter {
    boolean bot;

    PreIssueAdapter(Dispatcher dispatcher) {
        super(dispatcher);
    }

    void setBot(boolean bot) {
        this.bot = bot;
    }

    void addItem(Message message) {
        items.add(message);
    }

    Message lastItem() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }
}
