/*
 * Runs the conversation screen before an issue exists, as a subclass that adds connectivity
 * tracking, analytics and a labelled reply box. While started, it listens for connectivity
 * broadcasts and forwards loss and recovery to the presenter, which is cast to
 * PreIssueConversationViewModel in every such call. Starting the screen opens an analytics
 * session, sends a REPORTED_ISSUE event when the issue has no id yet, and reports the screen view.
 * Reply-box actions such as sending, retrying, choosing an option and submitting a form are passed
 * to that same presenter, and the history flag from the arguments is given to the presenter when
 * it is created.
 */
package com.helpshift.support.conversation;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.LayoutIds;
import app.drawable.ViewIds;
import app.core.common.Analytics;
import app.drawable.common.StringUtils;
import app.core.events.EventType;
import app.core.messages.contract.IssueInfo;
import app.core.messages.contract.ReplyBoxContract;
import app.drawable.conversation.core.messages.Message;
import app.drawable.conversation.core.messages.OptionListMessage;
import app.drawable.conversation.domain.messages.MessageDM;
import app.drawable.conversation.domain.messages.SelectableOptionMessageDM;
import app.drawable.conversation.domain.messages.options.OptionInput;
import app.messages.list.PreIssueConversationViewModel;
import app.drawable.network.ConnectivityReceiver;
import app.drawable.util.AppContextHolder;
import com.helpshift.support.fragment.form.FormSubmitCallback;

import java.util.HashMap;

/**
 * Fragment that represents conversation screen.
 */
public class ConversationFragment
        extends BaseConversationFragment implements ConnectivityReceiver.Listener {
    /**
     * A new receiver is made on each onStart and unregistered on each onStop, so registrations
     * always come in pairs.
     */
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Taken from the arguments and passed to the presenter factory in createPresenter.
     */
    private boolean showHistory;

    /**
     * The bundle should carry the "show_conv_history" flag that onViewCreated reads.
     */
    public static ConversationFragment newInstance(Bundle bundle) {
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onNetworkAvailable() {
        ((PreIssueConversationViewModel)presenter).onNetworkRestored();
    }

    @Override
    public void onStop() {
        // The listener is removed and the receiver unregistered before super.onStop, undoing
        // onStart's setup so no network callbacks arrive while stopped.
        connectivityReceiver.removeListener(this);
        requireActivity().unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        connectivityReceiver = new ConnectivityReceiver(getContext());
        connectivityReceiver.addListener(this);
        requireActivity().registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Each start opens a new analytics session.
        AppContextHolder.getInstance().getAnalytics().startSession();
        IssueInfo issueInfo = presenter.model.getIssueInfo();

        String issueId = issueInfo.issueId;
        String preIssueId = issueInfo.preIssueId;
        // The event is only sent while no issue id exists; it carries preissue_id when a pre-issue
        // id is known and a null payload when it is not.
        if (StringUtils.isEmpty(issueId)) {
            HashMap<String, Object> eventData = null;
            if (!StringUtils.isEmpty(preIssueId)) {
                eventData = new HashMap<>();
                eventData.put("preissue_id", preIssueId);
            }
            presenter.sendEvent(EventType.REPORTED_ISSUE, eventData);
        }
        AppContextHolder.getInstance()
                .getAnalytics()
                .reportScreen(Analytics.ScreenName.CONVERSATION);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read before the superclass call so the flag is already set if that setup creates the
        // presenter.
        showHistory = getArguments().getBoolean("show_conv_history");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onCreateReplyBox(View view) {
        // Fills the reply box stub with the labelled layout, which holds the label row that
        // ReplyBoxView shows for labelled text fields.
        ViewStub replyBoxViewStub = view.findViewById(ViewIds.replyBoxViewStub);
        replyBoxViewStub.setLayoutResource(LayoutIds.hs__conversational_labelledreplyboxview);
        replyBoxViewStub.inflate();
    }

    @Override
    public void onRefresh() {
        // Handled here by clearing the pending reply.
        presenter.clearReply();
    }

    @Override
    protected void createPresenter() {
        // Uses showHistory together with the base fragment's conversation state, reply box view
        // and list state.
        presenter = AppContextHolder.getInstance()
                .createConversationPresenter(showHistory, conversationState, (ReplyBoxContract)replyBoxView, listState);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((ReplyBoxContract)replyBoxView).hideErrorText();
        super.onTextChanged(s, start, before, count);
    }

    @Override
    public void onReplySent() {
        ((PreIssueConversationViewModel)presenter).startConversation();
    }

    @Override
    public void onNetworkUnavailable() {
        ((PreIssueConversationViewModel)presenter).onNetworkLost();
    }

    @Override
    protected void initReplyBox(RecyclerView recyclerView, View footer, View replyBox,
                                View attachments) {
        // The footer view goes into ReplyBoxView's replyBox slot and the replyBox view into its
        // replyBoxLayout slot; this fragment is the listener for skip, retry and send actions.
        replyBoxView = new ReplyBoxView(getContext(), recyclerView, getReplyBoxContainer(), footer,
                this, replyBox, attachments, getFragmentConfig());
    }

    @Override
    public void onOptionClick(SelectableOptionMessageDM message, OptionInput.Option option,
                              boolean isAutoSubmit) {
        ((PreIssueConversationViewModel)presenter).resendMessage((OptionListMessage) message, option, isAutoSubmit);
    }

    @Override
    public void onFormSubmit(final MessageDM message, final String optionTitle, String name) {
        // The conversation update is sent only once the form helper calls back, using the name it
        // returns instead of the original.
        getFormHelper().submitForm(optionTitle, name, new FormSubmitCallback() {
            @Override
            public void onSubmitted(String updatedName) {
                ((PreIssueConversationViewModel)presenter)
                        .updateConversationById((Message) message, updatedName, optionTitle);
            }
        });
    }
}
