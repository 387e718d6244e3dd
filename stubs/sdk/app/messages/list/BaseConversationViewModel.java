/*
 * Stand-in for the support SDK's conversation view-model base (the SDK's 7.x generation is not
 * served): it holds the controller, poller, view and message list of one conversation screen, and
 * keeps the send, loading and reply-field states in memory. The rows the screen's list shows are
 * kept equal to the message list, and changes to the list redraw the view. A reply the user sends
 * goes to the controller as the user's message.
 */
package app.messages.list;

import app.core.events.EventType;
import app.drawable.common.StringUtils;
import app.drawable.common.platform.Platform;
import app.drawable.common.platform.SdkConfig;
import app.drawable.common.threading.Dispatcher;
import app.drawable.common.threading.Task;
import app.drawable.conversation.core.ConversationController;
import app.drawable.conversation.core.Conversation;
import app.drawable.conversation.core.PreIssueView;
import app.drawable.conversation.core.messages.Message;
import app.drawable.conversation.domain.messages.MessageDM;
import app.drawable.conversation.polling.ConversationPoller;
import app.drawable.conversation.states.IssueStatus;
import app.drawable.helper.ConversationHelper;
import app.drawable.messages.model.items.MessageItem;
import app.drawable.util.AppContextHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class BaseConversationViewModel implements MessageListListener {
    protected final Platform context;
    protected final Dispatcher taskRunner;
    protected final SdkConfig config;
    protected final ConversationController controller;
    /** The controller, as the screen reads the conversation's ids from it. */
    public final ConversationController model;
    protected final ConversationPoller conversationManager;
    protected final boolean restored;
    protected final SendControl sendControl = new SendControl();
    protected final LoadingIndicator loadingIndicator = new LoadingIndicator();
    protected final BaseConversationAdapter adapter;
    protected final MessageList messageList;
    protected PreIssueView view;
    protected ConversationHelper helper;
    /** Whether the reply field takes input. */
    protected boolean enabled;
    private List<MessageDM> rows;

    protected BaseConversationViewModel(Platform context, Dispatcher taskRunner, ConversationPoller poller,
                                        ConversationController controller, PreIssueView view,
                                        boolean restored) {
        this.context = context;
        this.taskRunner = taskRunner;
        this.config = taskRunner.getConfig();
        this.conversationManager = poller;
        this.controller = controller;
        this.model = controller;
        this.view = view;
        this.restored = restored;
        this.adapter = createAdapter(taskRunner);
        this.messageList = new MessageList(context, taskRunner);
        messageList.initialize(participants(), new ArrayList<MessageItem>(), false, this);
        createHelper();
    }

    protected abstract BaseConversationAdapter createAdapter(Dispatcher taskRunner);

    protected abstract void createHelper();

    protected abstract List<Message> loadMessages(Conversation conversation);

    public abstract void onResumed();

    public abstract void onRefresh();

    public abstract void onDetach();

    public abstract void sendOption();

    public abstract void sendMessageRetry(Message message);

    /** Conversations in the controller's order, as the message list sorts them. */
    private List<app.drawable.messages.model.Conversation> participants() {
        List<app.drawable.messages.model.Conversation> participants = new ArrayList<>();
        List<Conversation> conversations = controller.all();
        for (int i = 0; i < conversations.size(); i++) {
            app.drawable.messages.model.Conversation participant = new app.drawable.messages.model.Conversation();
            participant.id = conversations.get(i).localId;
            participant.sortIndex = i;
            participant.label = conversations.get(i).serverId;
            participants.add(participant);
        }
        return participants;
    }

    /** The rows the screen's list shows; from now on they are the message list's items. */
    public void showIn(List<MessageDM> rows) {
        this.rows = rows;
        showItems();
    }

    private void showItems() {
        if (rows != null) {
            rows.clear();
            rows.addAll(messageList.getItems());
        }
    }

    public void sendEvent(EventType type, Map<String, Object> data) {
        AppContextHolder.getInstance().getAnalytics().pushEvent(type, data);
    }

    /** Sends the reply typed; a blank one is not sent. */
    public void sendReply(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        sendMessage(text.trim());
    }

    /** Empties the reply field. */
    public void clearReply() {
        if (view != null) {
            view.clearInput();
        }
    }

    public void restore() {
        loadConversation();
        onInit();
    }

    public void loadConversation() {
        messageList.setParticipants(participants());
    }

    protected void onInit() {
        loadMessages();
    }

    /** Fills the message list with the messages of every conversation. */
    protected void loadMessages() {
        List<MessageItem> items = new ArrayList<>();
        for (Conversation conversation : controller.all()) {
            items.addAll(loadMessages(conversation));
        }
        messageList.initialize(participants(), items, false, this);
        showItems();
    }

    void loadMessagesAfterBot() {
        loadMessages();
        loadingIndicator.setLoading(false);
    }

    public void addAll(Collection<? extends Message> messages) {
        messageList.addItems(messages);
    }

    public void update(Message message) {
        messageList.addItem(message);
    }

    /**
     * The text becomes the user's message in the current conversation, and the list is built again
     * with it, so the conversation's issue id and date rows come before it.
     */
    protected void sendMessage(String text) {
        controller.send(text);
        loadMessages();
        refreshBotState();
        sendTextDirectly();
    }

    /** Ends a send: the reply field is emptied. */
    protected void sendTextDirectly() {
        clearReply();
    }

    public void onIssueStatusChanged(IssueStatus newStatus) {
        controller.current().issueState = newStatus;
    }

    void clearPendingStateSafe() {
        taskRunner.run(new Task() {
            @Override
            public void run() {
                if (view != null) {
                    view.resetInputState();
                }
            }
        });
    }

    void setProgressVisible() {
        loadingIndicator.setLoading(true);
    }

    void refreshBotState() {
        if (view != null) {
            view.refresh();
        }
    }

    void onNetworkRestoredSafe() {
        taskRunner.run(new Task() {
            @Override
            public void run() {
                if (view != null) {
                    view.onNetworkChanged();
                }
            }
        });
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void redraw() {
        showItems();
        refreshBotState();
    }

    @Override
    public void onDataSetChanged() {
        redraw();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        redraw();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        redraw();
    }

    @Override
    public void onItemsAdded() {
        redraw();
    }

    @Override
    public void onLocalItemsAdded() {
        redraw();
    }

    @Override
    public void onListUpdated() {
        redraw();
    }

    /** Whether the send button takes taps. */
    public static class SendControl {
        public boolean sendEnabled;

        public void setSendEnabled(boolean sendEnabled) {
            this.sendEnabled = sendEnabled;
        }
    }

    /** Whether the screen shows it is loading. */
    public static class LoadingIndicator {
        public boolean loading;

        public void setLoading(boolean loading) {
            this.loading = loading;
        }
    }
}
