/*
 * Runs the message screen for a conversation before it is filed and while a bot leads it. It
 * decides when sending is allowed, splits the bot's latest option-bearing message into a content
 * message plus an option list, and reacts to network, polling and issue-status callbacks. Incoming
 * batches reach prepareMessages through addAll or loadConversation. prepareMessages asks the
 * current conversation whether it is bot-led and records the answer in isBotConversation and
 * isOptionPending. refreshSendState then combines these flags with the issue state. Sends post
 * work to the dispatcher, which calls sendOption on the current conversation and re-enables input
 * only when that call succeeds.
 */
package app.messages.list;

import app.drawable.util.Logger;
import app.drawable.util.Pair;
import app.drawable.common.StringUtils;
import app.drawable.common.threading.Task;
import app.drawable.common.threading.Dispatcher;
import app.drawable.common.platform.Platform;
import app.drawable.common.time.DateUtils;
import app.drawable.common.ListUtils;
import app.drawable.helper.ConversationHelper;
import app.drawable.conversation.core.Conversation;
import app.drawable.conversation.core.PreIssueView;
import app.drawable.conversation.core.messages.AdminTextMessage;
import app.drawable.conversation.core.messages.AdminTextWithOptionMessage;
import app.drawable.conversation.core.messages.ConversationAction;
import app.drawable.conversation.core.messages.FaqListMessage;
import app.drawable.conversation.core.messages.FaqListWithOptionMessage;
import app.drawable.conversation.core.messages.Message;
import app.drawable.conversation.domain.messages.MessageStatus;
import app.drawable.messages.model.items.MessageType;
import app.drawable.messages.model.items.MessageItem;
import app.drawable.conversation.core.messages.OptionInputMessage;
import app.drawable.conversation.core.messages.OptionListMessage;
import app.drawable.conversation.core.messages.OptionPromptMessage;
import app.drawable.conversation.core.messages.OptionResponseMessage;
import app.drawable.conversation.core.messages.StatusMessage;
import app.drawable.conversation.domain.messages.options.OptionInput;
import app.drawable.conversation.core.messages.input.OptionState;
import app.drawable.conversation.core.ConversationController;
import app.drawable.conversation.polling.ConversationPoller;
import app.drawable.conversation.states.IssueStatus;

import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Listens to the poller so that poll failures and timeout refreshes land here. The flags below are
 * shared by all of these callbacks.
 */
public class PreIssueConversationViewModel extends BaseConversationViewModel implements ConversationPoller.PollListener {
    /**
     * Written only by the two-argument prepareMessages. It switches text sending to the
     * option-prompt path and keeps the send control off unless an answer is due.
     */
    boolean isBotConversation;
    /**
     * Makes addAll call refreshBotState once per stretch of bot batches. The flag resets as soon
     * as a non-bot batch arrives.
     */
    boolean botStateRefreshed;
    /**
     * True while the bot's last message waits for an option choice. It blocks sending and
     * suppresses the poll-failure and offline errors.
     */
    boolean isOptionPending;
    /**
     * Set by onPollFailure so that the next onResumed tells the view to re-check the network once.
     */
    boolean needsRefresh;
    /**
     * Starts true and is flipped by onNetworkLost and onNetworkRestored. startConversation and
     * sendMessageRetry stop early while it is false.
     */
    boolean isOnline = true;
    /**
     * Read only by restore, to choose between a full reload and a plain resume.
     */
    private boolean isNewConversation;

    public PreIssueConversationViewModel(final Platform context,
                                         final Dispatcher taskRunner,
                                         final ConversationPoller poller,
                                         final ConversationController controller,
                                         final PreIssueView view,
                                         final boolean newConversation,
                                         final boolean restored) {
        super(context, taskRunner, poller, controller, view, restored);
        isNewConversation = newConversation;
    }

    /**
     * Adds a greeting only while the conversation has neither config nor server id, and only when
     * a non-empty greeting text is configured. Both the display string and createdAt come from one
     * formatted date, so the two agree.
     */
    private void addGreetingMessage() {
        if (StringUtils.isEmpty(this.controller.current().config) && StringUtils.isEmpty(this.controller.current().serverId)) {

            final String greetingText = config.get("conversationGreetingMessage");
            if (!StringUtils.isEmpty(greetingText)) {
                String dateTime = DateUtils.toDateString(context);
                long createdAt = DateUtils.toMillis(dateTime);
                Message greetingMessage = new AdminTextMessage("", greetingText, dateTime, createdAt, "Bot");
                greetingMessage.init(taskRunner, context);
                // Tags the greeting with the current conversation's local id so it belongs to that
                // conversation.
                greetingMessage.conversationId = controller.current().localId;
                messageList.addItems(Collections.singletonList(greetingMessage));
            }
        }
    }

    /**
     * Resets the view's input if a view is attached, switches the send control off directly and
     * hides the loading indicator. It bypasses setSendEnabled, so the connectivity rule there does
     * not apply.
     */
    private void clearPendingState() {
        if (view != null) {
            view.resetInputState();
        }

        sendControl.setSendEnabled(false);
        hideProgress();
    }

    private void hideProgress() {
        loadingIndicator.setLoading(false);
    }

    private PreIssueAdapter preIssueAdapter() {
        return (PreIssueAdapter) adapter;
    }

    /**
     * Collects the option inputs first and removes them in one call, so the list is not changed
     * while it is iterated. It does nothing when the list is missing or empty.
     */
    private void removeOptionInputs() {
        if (messageList == null) {
            return;
        }

        List<MessageItem> messages = messageList.getItems();
        List<MessageItem> optionInputs = new ArrayList<>();
        if (!ListUtils.isEmpty(messages)) {
            for (MessageItem m : messages) {
                if (m.type == MessageType.OPTION_INPUT) {
                    optionInputs.add(m);
                }
            }

            messageList.removeItems(optionInputs);
        }
    }

    /**
     * The resolution and completed states always disable sending. In a bot conversation with no
     * option pending, sending is allowed unless the last stored message is an option answer whose
     * status is not yet SENT. For example, an OptionResponseMessage still sending gives false.
     * Without a bot, sending follows isPreIssue. The result still passes through setSendEnabled's
     * connectivity rule.
     */
    private void refreshSendState() {
        boolean enabled;

        if (controller.current().issueState == IssueStatus.RESOLUTION_REQUESTED ||
                controller.current().issueState == IssueStatus.RESOLUTION_ACCEPTED ||
                controller.current().issueState == IssueStatus.COMPLETED_ISSUE_CREATED) {
            enabled = false;
        } else {
            if(isBotConversation) {
                sendControl.setSendEnabled(false);
                if(!isOptionPending) {
                    clearPendingState();

                    enabled = true;
                    if(messageList != null) {
                        Conversation conversation = controller.current();
                        if(conversation.messages.size() > 0) {
                            Message lastMessage = conversation.messages.get(conversation.messages.size() - 1);
                            // An option answer still in flight keeps input locked, so the user
                            // cannot type over a pending reply.
                            if((lastMessage instanceof OptionResponseMessage || lastMessage instanceof OptionInputMessage) && ((StatusMessage)lastMessage).getStatus() != MessageStatus.SENT) {
                                enabled = false;
                            }
                        }
                    }

                } else {
                    enabled = false;
                }
            } else {
                enabled = controller.current().isPreIssue();
                if (enabled) {
                    clearPendingState();
                }
            }
        }

        setSendEnabled(enabled);
    }

    /**
     * When offline, reports a filing error and returns. onFilingError then shows error code 1
     * because isOnline is false. Otherwise it resets the input, enables sending and hands this
     * view model to conversationManager.start as the callback.
     */
    public void startConversation() {
        if (!isOnline) {
            onFilingError(new Exception("No internet connection."));
            return;
        }
        clearPendingState();
        setSendEnabled(true);
        conversationManager.start(this.controller, this);
    }

    PreIssueView getPreIssueView() {
        return (PreIssueView) view;
    }

    public void onNetworkRestored() {
        isOnline = true;
        // No config and no server id means nothing has been filed yet, so the conversation is
        // started again instead of only re-evaluating sending.
        if (StringUtils.isEmpty(controller.current().config) && StringUtils.isEmpty(controller.current().serverId)) {
            startConversation();
        } else {
            refreshSendState();
        }
        getPreIssueView().onNetworkChanged();
    }

    /**
     * Shows error code 1 in two cases: a pre-issue conversation without a server id or without a
     * pending option, or a bot conversation with no pending option. For example, a non-bot
     * pre-issue with a server id and a pending option shows nothing.
     */
    public void onNetworkLost() {
        isOnline = false;
        setSendEnabled(false);
        boolean showError = controller.current().isPreIssue() &&
                (StringUtils.isEmpty(controller.current().serverId) || !isOptionPending);
        boolean showErrorInFaq = isBotConversation && !isOptionPending;
        if (showError || showErrorInFaq) {
            getPreIssueView().showError(1);
        }
    }

    /**
     * Uses the one-argument prepareMessages, which also handles the switch between bot and human
     * and recomputes sending. refreshBotState runs only on the first bot batch after a non-bot
     * one.
     */
    @Override
    public void addAll(Collection<? extends Message> messages) {
        List<Message> data = this.prepareMessages(messages);
        if (isBotConversation) {
            if (!botStateRefreshed) {
                refreshBotState();
                botStateRefreshed = true;
            }
        } else {
            botStateRefreshed = false;
        }
        super.addAll(data);
    }

    /**
     * Non-bot text goes to the base class. With a bot, if the adapter's last item is an option
     * prompt, the text must pass the prompt state's validation first. A failure shows the state's
     * message and keeps the input. Any other bot case sends the text directly.
     */
    @Override
    protected void sendMessage(final String text) {
        clearPendingStateSafe();

        if (!isBotConversation) {
            super.sendMessage(text);
            return;
        }

        Message item = preIssueAdapter().lastItem();
        if (item != null && item instanceof OptionPromptMessage) {
            final OptionPromptMessage prompt = (OptionPromptMessage)item;
            OptionState state = prompt.state;
            if (!state.validate(text)) {
                getPreIssueView().showValidationError(state.message);
                return;
            }

            getPreIssueView().hideKeyboard();
            clearPendingState();
            setProgressVisible();
            // Runs on the dispatcher. Send is re-enabled only after sendOption returns without
            // throwing.
            taskRunner.post(new Task() {
                @Override
                public void run() {
                    try {
                        controller.current().sendOption(text, prompt, false);
                    } catch (RootAPIException e) {
                        // Shows the offline error if it applies, then rethrows so the failure
                        // still ends the task.
                        notifyRootError(e);
                        throw e;
                    }

                    setSendEnabled(true);
                }
            });
            return;
        }

        super.sendTextDirectly();
    }

    /**
     * Recomputes sending before the base class applies the update. A status change, such as an
     * option answer becoming SENT, can unlock input.
     */
    @Override
    public void update(Message m) {
        refreshSendState();

        super.update(m);
    }

    @Override
    public void onResumed() {
        // Consumes the flag that onPollFailure sets, so the view re-checks the network once per
        // failure.
        if (needsRefresh) {
            taskRunner.run(new Task() {
                @Override
                public void run() {
                    if (getPreIssueView() != null) {
                        getPreIssueView().onNetworkChanged();
                    }
                }
            });
            needsRefresh = false;
        }
    }

    /**
     * The state is computed on the dispatcher as (open or pre-issue or bot) and (connected or
     * enabled). For example, a connected pre-issue conversation stays enabled even when enabled is
     * false, while a disconnected one follows the argument.
     */
    void setSendEnabled(final boolean enabled) {
        taskRunner.run(new Task() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }

                boolean enabled1 = (controller.current().isOpen() || controller.current().isPreIssue() || isBotConversation) &&
                        (controller.isConnected() || enabled);
                setEnabled(enabled1);
            }
        });
    }

    @Override
    public void onPollFailure() {
        Logger.log("Helpshift_ConvsatnlVM", "On conversation inbox poll failure");
        // Disables sending at once. Error code 2 appears only when the device is online, no option
        // is pending, the conversation is bot-led or pre-issue, and it is open.
        setSendEnabled(false);
        if (context.isOnline() && !isOptionPending && ((isBotConversation) || controller.current().isPreIssue()) && controller.current().isOpen()) {
            taskRunner.run(new Task() {
                @Override
                public void run() {
                    if (getPreIssueView() != null) {
                        getPreIssueView().showError(2);
                    }
                }
            });
            needsRefresh = true;
        }
    }

    @Override
    public void onRefresh() {
        taskRunner.run(new Task() {
            @Override
            public void run() {
                // The view may already be detached when the task runs. onInit also re-adds the
                // greeting for an unfiled conversation.
                if (view == null) { return; }
                onInit();
                view.refresh();
                // Bot conversations leave sending to refreshSendState instead of forcing it on.
                if (!isBotConversation) {
                    setSendEnabled(true);
                }
                getPreIssueView().onNetworkChanged();
            }
        });
    }

    @Override
    public void onDetach() {
        // Releases the adapter if one was created. The view model keeps its other state.
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    protected void createHelper() {
        helper = new ConversationHelper(config, controller.current(), conversationManager);
    }

    /**
     * The greeting is added after the base initialization, so it goes into the list the base set
     * up.
     */
    @Override
    protected void onInit() {
        super.onInit();
        addGreetingMessage();
    }

    @Override
    public void restore() {
        super.restore();
        // A new conversation reloads everything. It takes the manager's loaded conversation, or
        // the current one when that is null, then loads the conversation and its messages, reruns
        // onInit and refreshes the view. Otherwise the view just resumes.
        if(isNewConversation) {
            adapter.clear();
            Conversation conversation = conversationManager.loadConversation();
            if (conversation == null) {
                conversation = conversationManager.current();
            }

            controller.setCurrent(conversation);
            loadConversation();
            loadMessages();
            onInit();
            view.refresh();
        } else {
            view.onResume();
        }
    }

    /**
     * Sends only when the adapter's last item is an option prompt. It submits the prompt state's
     * id with the flag set to true. The input is cleared in every case.
     */
    @Override
    public void sendOption() {
        clearPendingStateSafe();

        Message item = preIssueAdapter().lastItem();
        if (item instanceof OptionPromptMessage) {
            refreshBotState();
            clearPendingState();
            final Message message = item;
            taskRunner.post(new Task() {
                @Override
                public void run() {
                    OptionPromptMessage prompt = (OptionPromptMessage)message;
                    try {
                        controller.current().sendOption(prompt.state.id, prompt, true);
                    } catch (RootAPIException e) {
                        notifyRootError(e);
                        throw e;
                    }

                    setSendEnabled(true);
                }
            });
        }

        getPreIssueView().clearInput();
    }

    /**
     * A conversation never filed is started. Otherwise the stored messages run through
     * prepareMessages only to update the flags and sending; the returned list is discarded.
     */
    @Override
    public void loadConversation() {
        super.loadConversation();

        if (StringUtils.isEmpty(controller.current().config) && StringUtils.isEmpty(controller.current().serverId)) {
            startConversation();
        } else {
            prepareMessages(this.controller.current().messages);
        }
    }

    @Override
    protected BaseConversationAdapter createAdapter(Dispatcher taskRunner) {
        return new PreIssueAdapter(taskRunner);
    }

    /**
     * Only the active current conversation is prepared for bot display, starting from a non-bot
     * previous state. Any other conversation gets a plain copy of its messages.
     */
    @Override
    protected List<Message> loadMessages(Conversation conversation) {
        Conversation currentConversation = controller.current();
        return currentConversation.localId.equals(conversation.localId) &&
                currentConversation.isActive() ?
                prepareMessages(conversation.messages, false) : new ArrayList<>(conversation.messages);
    }

    /**
     * The local messageList shadows the field of the same name. removeOptionInputs below works on
     * the field, not on this copy.
     */
    private List<Message> prepareMessages(Collection<? extends Message> messages, boolean previousBotConversationState) {
        List<Message> messageList = new ArrayList<>(messages);

        Conversation conversation = controller.current();
        isBotConversation = conversation.processMessages(messageList, previousBotConversationState);

        preIssueAdapter().setBot(isBotConversation);

        if(isBotConversation) {
            Message lastMessage = conversation.lastMessage();
            Message lastItem = preIssueAdapter().lastItem();
            // If the adapter already shows the conversation's last message, this batch was handled
            // before. The option stays pending and the split below is skipped.
            if(lastItem != null && lastMessage != null && lastItem.id.equals(lastMessage.id)) {
                isOptionPending = true;
                return messageList;
            }

            // For example, [A, B] with B option-bearing at index 1 becomes [A, B', L]. B' is B's
            // content and L is its option list, stamped 1 ms after B'. Only L goes into the
            // adapter.
            if (lastMessage != null && (lastMessage.type == MessageType.ADMIN_TEXT_WITH_OPTION_INPUT || lastMessage.type == MessageType.FAQ_LIST_WITH_OPTION_INPUT)) {
                int lastMessageIndex = messageList.indexOf(lastMessage);
                // If the last message is not in this batch, nothing is split. The option still
                // becomes pending below.
                if(lastMessageIndex != -1) {
                    // Replace the option message by its content message followed by its option list
                    Pair<Message, OptionListMessage> optionsPair = lastMessage.type == MessageType.ADMIN_TEXT_WITH_OPTION_INPUT ?
                            buildAdminOptionPair((AdminTextWithOptionMessage) lastMessage) :
                            buildFaqOptionPair((FaqListWithOptionMessage) lastMessage);
                    setDisplayTime(optionsPair.second, optionsPair.first);
                    messageList.remove(lastMessageIndex);
                    messageList.add(lastMessageIndex, optionsPair.first);
                    messageList.add(lastMessageIndex + 1, optionsPair.second);
                    preIssueAdapter().addItem(optionsPair.second);
                }
            } else {
                preIssueAdapter().addItem(lastMessage);
            }

            // In bot mode, any last message counts as awaiting an option, and earlier option
            // inputs are cleared. With no messages, nothing is pending.
            if (lastMessage != null) {
                removeOptionInputs();
                isOptionPending = true;
            } else {
                isOptionPending = false;
            }
        } else {
            isOptionPending = false;
        }

        return messageList;
    }

    /**
     * Offline retries are dropped without a message. The retry runs in a task posted from an
     * enqueued one. Afterward, sending is requested only for bot conversations, still subject to
     * setSendEnabled's rule.
     */
    @Override
    public void sendMessageRetry(final Message message) {
        if (!isOnline) {
            return;
        }
        taskRunner.enqueue(new Task() {
            @Override
            public void run() {
                taskRunner.post(new Task() {
                    @Override
                    public void run() {
                        controller.current().retry(message);
                        setSendEnabled(isBotConversation);
                    }
                });
            }
        });
    }

    /**
     * Only network-type failures while the device is offline show error code 1. Any other failure
     * is left to the caller's rethrow.
     */
    private void notifyRootError(RootAPIException e) {
        if (e.exceptionType instanceof NetworkException && !context.isOnline()) {
            taskRunner.run(new Task() {
                @Override
                public void run() {
                    if (getPreIssueView() != null) {
                        getPreIssueView().showError(1);
                    }
                }
            });
        }
    }

    /**
     * Removes the chosen option list from the list. The view hears of the removal only if the list
     * actually held it. The option is then sent, and input returns only if the conversation is
     * still open.
     */
    public void resendMessage(final OptionListMessage message, final OptionInput.Option option, final boolean clicked) {
        if (messageList == null) {
            return;
        }
        int index = messageList.getItems().indexOf(message);
        messageList.removeItems(Collections.singletonList(message));
        if (index != -1) {
            view.notifyRemoved(index, 1);
        }
        clearPendingStateSafe();
        clearPendingState();
        taskRunner.enqueue(new Task() {
            @Override
            public void run() {
                taskRunner.post(new Task() {
                    @Override
                    public void run() {
                        try {
                            controller.current().sendOption(message, option, clicked);
                        } catch (RootAPIException e) {
                            notifyRootError(e);
                            throw e;
                        }

                        if (controller.current().isOpen()) {
                            setSendEnabled(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Compares the bot flag before and after processing, but only for filed conversations. Leaving
     * bot mode reopens the conversation with its status, strips option inputs, shows loading and
     * reloads the post-bot messages. Entering bot mode marks it not open.
     */
    private List<Message> prepareMessages(Collection<? extends Message> messages) {
        boolean wasBot = isBotConversation;
        List<Message> data = prepareMessages(messages, wasBot);
        if (!controller.current().isPreIssue()) {
            if (wasBot && !isBotConversation) {
                controller.current().setOpen(controller.current().getStatus());
                this.removeOptionInputs();

                loadingIndicator.setLoading(true);
                taskRunner.run(new Task() {
                    @Override
                    public void run() {
                        loadMessagesAfterBot();
                        if (view != null) {
                            getPreIssueView().hideKeyboard();
                        }
                    }
                });
            } else if (isBotConversation && !wasBot) {
                controller.current().setOpen(false);
            }
        }

        refreshSendState();

        return data;
    }

    @Override
    public void onIssueStatusChanged(IssueStatus newStatus) {
        // Filed conversations are handled by the base class, and bot ones keep the send control
        // off.
        if (!controller.current().isPreIssue()) {
            super.onIssueStatusChanged(newStatus);

            if (isBotConversation) {
                sendControl.setSendEnabled(false);
            }
            return;
        }

        switch (newStatus) {
            // For a pre-issue conversation, only an accepted resolution acts here. It clears the
            // pending option, asks the adapter to start a new conversation and runs the
            // network-restored path.
            case RESOLUTION_ACCEPTED:
                isOptionPending = false;
                adapter.handle(ConversationAction.START_NEW_CONVERSATION);
                onNetworkRestoredSafe();
                break;
        }

        refreshSendState();
    }

    /**
     * The refresh time is ignored; a timeout triggers a full refresh.
     */
    @Override
    public void onTimeoutRefresh(long refreshTime) {
        this.onRefresh();
    }

    @Override
    public void onFilingError(Exception exception) {
        Logger.log("Helpshift_ConvsatnlVM", "Error filing a pre-issue", exception);
        taskRunner.run(new Task() {
            @Override
            public void run() {
                setSendEnabled(false);
                if (getPreIssueView() != null) {
                    // Code 1 marks an offline failure and code 0 any other filing error.
                    int error = !isOnline ? 1 : 0;
                    getPreIssueView().showError(error);
                }
            }
        });
    }

    /**
     * Captures the conversation and message ids before posting. The task finds the conversation by
     * local id among all conversations; an unknown id does nothing.
     */
    public void updateConversationById(final Message msg,
                                       final String optionText,
                                       final String responseText) {
        if (!((StringUtils)null).isEmpty(responseText)) {
            final Long convId = msg.conversationId;
            final String msgId = msg.id;
            taskRunner.post(new Task() {
                @Override
                public void run() {
                    Conversation conversation = null;
                    for (Conversation c : controller.all()) {
                        if (c.localId.equals(convId)) {
                            conversation = c;
                            break;
                        }
                    }

                    if (conversation != null) {
                        conversation.updateMessage(msgId, optionText, responseText);
                    }
                }
            });
        }
    }

    /**
     * Null input gives null. Both messages are initialized with the dispatcher and platform before
     * they are returned as content first, options second.
     */
    Pair<Message, OptionListMessage> buildFaqOptionPair(FaqListWithOptionMessage msg) {
        if (msg == null) {
            return null;
        }

        Message faqListMessage = new FaqListMessage(msg);
        OptionListMessage optionListMessage = new OptionListMessage(msg);
        optionListMessage.init(taskRunner, context);
        faqListMessage.init(taskRunner, context);
        return new Pair<>(faqListMessage, optionListMessage);
    }

    /**
     * Same as buildFaqOptionPair, but the content message is admin text.
     */
    Pair<Message, OptionListMessage> buildAdminOptionPair(AdminTextWithOptionMessage msg) {
        if (msg == null) {
            return null;
        }

        Message adminTextMessage = new AdminTextMessage(msg);
        OptionListMessage optionListMessage = new OptionListMessage(msg);
        optionListMessage.init(taskRunner, context);
        adminTextMessage.init(taskRunner, context);
        return new Pair<>(adminTextMessage, optionListMessage);
    }

    // Stamps the message one millisecond after the base message so it sorts right behind it
    private void setDisplayTime(Message incomingMessage, Message baseMessage) {
        // createdAt is parsed back from the formatted string rather than taken from baseDate, so
        // the display string and the timestamp come from one value.
        Date baseDate = new Date(baseMessage.getTimestamp() + 1L);
        String dateTime = DateUtils.formatter.format(baseDate);
        long createdAt = DateUtils.toMillis(dateTime);
        incomingMessage.setDisplayString(dateTime);
        incomingMessage.setTimestamp(createdAt);
    }
}
