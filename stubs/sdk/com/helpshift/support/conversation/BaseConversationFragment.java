/*
 * Stand-in for the support SDK's base of the conversation screen (the SDK's 7.x generation is not
 * served): it inflates the conversation layout, lets the subclass make the reply box and the
 * presenter, and joins them: the reply box renders the rows the presenter keeps (listState), and
 * the screen state it drives (conversationState) goes to the reply box. The send button sends the
 * typed reply through the presenter. It needs no more of its host than an activity. Links open;
 * the taps on attachments, reviews and screenshots that no screen here takes are dropped.
 */
package com.helpshift.support.conversation;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.core.messages.contract.ReplyBoxContract;
import app.drawable.LayoutIds;
import app.drawable.ViewIds;
import app.drawable.common.StringUtils;
import app.drawable.conversation.core.PreIssueView;
import app.drawable.conversation.domain.messages.AdminAttachmentMessageDM;
import app.drawable.conversation.domain.messages.AdminImageAttachmentMessageDM;
import app.drawable.conversation.domain.messages.MessageDM;
import app.drawable.conversation.domain.messages.RequestAppReviewMessageDM;
import app.drawable.conversation.domain.messages.RequestScreenshotMessageDM;
import app.drawable.conversation.domain.messages.ScreenshotMessageDM;
import app.drawable.util.AppContextHolder;
import app.messages.list.BaseConversationViewModel;
import com.helpshift.support.fragment.BaseSupportFragment;
import com.helpshift.support.fragment.FragmentConfig;
import com.helpshift.support.fragment.form.FormHelper;
import com.helpshift.support.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseConversationFragment extends BaseSupportFragment implements ConversationListener {
    protected BaseConversationViewModel presenter;
    protected BaseReplyBoxView replyBoxView;
    /** The screen state the presenter drives. */
    protected PreIssueView conversationState;
    /** The rows the list shows, as the presenter keeps them. */
    protected final List<MessageDM> listState = new ArrayList<>();
    private final FormHelper formHelper = new FormHelper();
    private final FragmentConfig fragmentConfig = new FragmentConfig();
    private View replyBoxContainer;
    private View replyBox;

    protected abstract void onCreateReplyBox(View view);

    protected abstract void initReplyBox(RecyclerView recyclerView, View footer, View replyBox, View attachments);

    protected abstract void createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (AppContextHolder.get() == null) {
            AppContextHolder.set(context.getApplicationContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.hs__conversation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        replyBoxContainer = view;
        RecyclerView recyclerView = view.findViewById(ViewIds.hs__messagesList);
        ViewStub replyBoxStub = view.findViewById(ViewIds.replyBoxViewStub);
        replyBoxStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                replyBox = inflated;
            }
        });
        onCreateReplyBox(view);
        initReplyBox(recyclerView, view.findViewById(ViewIds.relativeLayout1), replyBox, null);
        replyBoxView.onBindViews();
        replyBoxView.setupListeners();
        replyBoxView.a(listState);
        conversationState = new ConversationState();
        createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResumed();
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        replyBoxView.clearListener();
        replyBoxView.detachListener();
        super.onDestroyView();
    }

    protected View getReplyBoxContainer() {
        return replyBoxContainer;
    }

    protected FragmentConfig getFragmentConfig() {
        return fragmentConfig;
    }

    protected FormHelper getFormHelper() {
        return formHelper;
    }

    @Override
    public void onSendClick() {
        presenter.sendReply(replyBoxView.k());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A blank reply can't be sent: the send button waits for text.
        if (StringUtils.isEmpty(s.toString())) {
            replyBoxView.u();
        } else {
            replyBoxView.p();
        }
    }

    @Override
    public void onInputFocused() {
        replyBoxView.q();
    }

    @Override
    public void onSkipClick() {
    }

    @Override
    public void onRetryClick() {
        presenter.onRefresh();
    }

    @Override
    public void onItemAction(int position, String actionType) {
    }

    @Override
    public void onContextMenuCreated(ContextMenu menu, String publishId) {
    }

    @Override
    public void onAttachmentClick(AdminAttachmentMessageDM message) {
    }

    @Override
    public void onImageClick(AdminImageAttachmentMessageDM message) {
    }

    @Override
    public void onMessageClick(MessageDM message) {
    }

    @Override
    public void onTextLinkClick(String link, MessageDM message) {
        replyBoxView.a(link);
    }

    @Override
    public void onMessageLinkClick(MessageDM message, String helpshiftScheme, String helpshiftLink) {
    }

    @Override
    public void onScreenshotRequestClick(RequestScreenshotMessageDM message) {
    }

    @Override
    public void onScreenshotClick(ScreenshotMessageDM message) {
    }

    @Override
    public void onReviewRequestClick(RequestAppReviewMessageDM message) {
    }

    /** What the presenter asks of the screen, done by the reply box and its list. */
    private class ConversationState implements PreIssueView {

        @Override
        public void resetInputState() {
            ((ReplyBoxContract) replyBoxView).hideErrorText();
        }

        @Override
        public void clearInput() {
            replyBoxView.b("");
        }

        @Override
        public void hideKeyboard() {
            replyBoxView.i();
        }

        @Override
        public void onNetworkChanged() {
            ((ReplyBoxContract) replyBoxView).hideNetworkError();
        }

        @Override
        public void showError(int error) {
            ((ReplyBoxContract) replyBoxView).showNetworkError(error);
        }

        @Override
        public void showValidationError(String message) {
            ToastUtils.showToast(replyBoxContainer, message, Toast.LENGTH_SHORT);
        }

        @Override
        public void notifyRemoved(int position, int count) {
            replyBoxView.o();
        }

        @Override
        public void refresh() {
            replyBoxView.o();
            replyBoxView.q();
        }

        @Override
        public void onResume() {
            refresh();
        }
    }
}
