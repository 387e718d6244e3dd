/*
 * Stand-in for the support SDK's conversation controller shared by the conversation screens (the
 * SDK's 7.x generation is not served): the conversations of one support user's profile and the
 * current one. What the user sends is kept, with the conversation, in the core's store under the
 * profile; the first message gives the conversation its issue id, a number. Earlier conversations
 * are read back through the history loaders. No live connection to a server exists.
 */
package app.drawable.conversation.core;

import app.core.messages.contract.IssueInfo;
import app.data.loader.LoadPolicy;
import app.data.loader.LoadTask;
import app.data.loader.RemoteLoader;
import app.drawable.common.StringUtils;
import app.drawable.common.time.DateUtils;
import app.drawable.conversation.core.messages.Message;
import app.drawable.conversation.domain.messages.MessageStatus;
import app.drawable.conversation.domain.messages.UserMessageDM;
import app.drawable.core.Core;
import app.drawable.messages.model.items.UserMessage;
import app.drawable.model.LoadRequest;
import app.drawable.model.item.Item;
import app.drawable.profile.Profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ConversationController {
    /** Items asked of the history loaders at a time. */
    private static final long HISTORY_PAGE_SIZE = 100;
    private static long lastIssueId;

    private final Core core;
    private final Profile profile;
    private final List<Conversation> conversations = new ArrayList<>();
    private Conversation current;

    public ConversationController(Core core, Profile profile) {
        this.core = core;
        this.profile = profile;
    }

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

    public IssueInfo getIssueInfo() {
        return new IssueInfo(current.serverId, current.config);
    }

    /**
     * Reads the profile's stored conversations through the history loaders, oldest first, then
     * asks for older ones (the server is asked when the store has none older). A refused fetch has
     * already been told to the auth manager's listener; the history then ends there.
     */
    public void loadHistory() {
        LoadPolicy policy = new LoadPolicy(core, core.getAuthManager(), profile);
        RemoteLoader loader = new RemoteLoader(core, profile, policy, HISTORY_PAGE_SIZE);
        List<app.drawable.model.Message> stored = loader.run();
        addHistory(stored);
        if (!loader.canLoad()) {
            return;
        }
        String now = DateUtils.toDateString(null);
        String conversationCreatedAt = stored.isEmpty() ? now : stored.get(0).getCreatedAt();
        String itemCreatedAt = stored.isEmpty() || stored.get(0).items.isEmpty()
                ? now : stored.get(0).items.get(0).getCreatedAt();
        loader.execute(new LoadRequest(conversationCreatedAt, itemCreatedAt), new LoadTask.LoadCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onResult(List<app.drawable.model.Message> list, boolean canLoadMore) {
                addHistory(list);
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void addHistory(List<app.drawable.model.Message> stored) {
        List<Conversation> loaded = new ArrayList<>();
        for (app.drawable.model.Message message : stored) {
            Conversation conversation = find(message.localId);
            if (conversation == null) {
                conversation = new Conversation();
                conversation.localId = message.localId;
                conversation.createdAt = message.getCreatedAt();
                conversation.serverId = message.publishId;
                loaded.add(conversation);
            }
            for (Item item : message.items) {
                if (!contains(conversation, item.id)) {
                    UserMessage sent = new UserMessage(item.id, item.body, MessageStatus.SENT, item.getCreatedAt(),
                            item.getCreatedAtMillis(), null);
                    sent.conversationId = conversation.localId;
                    conversation.messages.add(sent);
                }
            }
        }
        // Older conversations go before the ones already held.
        conversations.addAll(0, loaded);
        if (current == null && !conversations.isEmpty()) {
            current = conversations.get(conversations.size() - 1);
        }
    }

    /** Makes the current conversation: the latest one held, else a new one. */
    public void open() {
        if (current != null) {
            return;
        }
        Conversation conversation = new Conversation();
        conversation.localId = core.getStore().newLocalId();
        conversation.createdAt = DateUtils.toDateString(null);
        setCurrent(conversation);
    }

    /**
     * Adds the text as the user's message to the current conversation, sent; the first message
     * gives the conversation its issue id. The conversation is stored under the profile.
     */
    public UserMessage send(String text) {
        Conversation conversation = current;
        String createdAt = DateUtils.toDateString(null);
        UserMessage message = new UserMessage(conversation.localId + "-" + conversation.messages.size(), text,
                MessageStatus.SENT, createdAt, DateUtils.toMillis(createdAt), null);
        message.conversationId = conversation.localId;
        if (StringUtils.isEmpty(conversation.serverId)) {
            conversation.serverId = String.valueOf(nextIssueId());
        }
        conversation.messages.add(message);
        save(conversation);
        return message;
    }

    private static synchronized long nextIssueId() {
        return ++lastIssueId;
    }

    private void save(Conversation conversation) {
        app.drawable.model.Message stored =
                new app.drawable.model.Message(conversation.localId, conversation.createdAt, false);
        stored.publishId = conversation.serverId;
        for (Message message : conversation.messages) {
            if (message instanceof UserMessageDM) {
                String createdAt = DateUtils.formatter.format(new Date(message.getTimestamp()));
                stored.items.add(new Item(message.id, conversation.localId, createdAt,
                        ((UserMessageDM) message).body));
            }
        }
        core.getStore().saveMessages(profile.getLocalId(), Collections.singletonList(stored));
    }

    private Conversation find(Long localId) {
        for (Conversation conversation : conversations) {
            if (conversation.localId.equals(localId)) {
                return conversation;
            }
        }
        return null;
    }

    private static boolean contains(Conversation conversation, String messageId) {
        for (Message message : conversation.messages) {
            if (messageId.equals(message.id)) {
                return true;
            }
        }
        return false;
    }
}
