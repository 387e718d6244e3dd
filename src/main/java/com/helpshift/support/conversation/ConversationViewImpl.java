/*
 * Binds the conversation presenter's ConversationViewContract calls to Android views: a
 * RecyclerView message list driven by ConversationAdapter, a message box with a text field and
 * send button, a typing view and a jump-to-bottom control. Presenter calls either change views
 * directly or go to the adapter. The adapter exists only after a(List), so every adapter-backed
 * call is a no-op before that. User input flows back through ConversationListener once
 * setupListeners has been called, and attachment requests go to the FragmentListener. Files and
 * links open in an external activity if one resolves, and otherwise fall back or show an error.
 */
package com.helpshift.support.conversation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.drawable.util.AppContextHolder;
import app.drawable.util.FileIntents;
import app.drawable.util.DisplayUtils;
import app.drawable.util.FileUtils;
import app.drawable.conversation.view.ConversationViewContract;
import app.drawable.conversation.domain.messages.MessageDM;
import app.drawable.conversation.view.model.FooterState;
import app.drawable.conversation.view.model.HistoryState;
import app.drawable.StringIds2;
import app.drawable.ViewIds;
import com.helpshift.common.exception.ErrorType;
import com.helpshift.common.exception.HelpshiftException;
import com.helpshift.support.fragment.AttachmentType;
import com.helpshift.support.fragment.FragmentListener;
import com.helpshift.support.util.KeyboardUtils;
import com.helpshift.support.util.ScreenUtils;
import com.helpshift.support.util.ToastUtils;

import java.io.File;
import java.util.List;

class ConversationViewImpl implements ConversationViewContract {

    Context context;
    RecyclerView recyclerView;
    ConversationAdapter adapter;
    protected View rootView;
    protected View messageBox;
    protected EditText messageText;
    protected ConversationListener listener;
    private View typingView;
    private ImageButton sendButton;
    private View jumpLayout;
    private View newMessageIndicator;
    private View scrollJumpButton;
    private FragmentListener fragmentListener;


    ConversationViewImpl(Context context, RecyclerView recyclerView, View rootView,
                         View typingView, ConversationListener listener,
                         View jump, View newMsgIndicator, FragmentListener fragmentListener) {
        this.context = context;
        this.recyclerView = recyclerView;
        // Change animations are switched off only when the animator is a SimpleItemAnimator, so
        // in-place updates rebind without the default cross-fade; other animator types are left as
        // they are.
        RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        this.rootView = rootView;
        // The text field and send button are looked up inside messageBox, so the root layout must
        // contain relativeLayout1 holding both ids.
        messageBox = rootView.findViewById(ViewIds.relativeLayout1);
        messageText = (EditText) messageBox.findViewById(ViewIds.hs__messageText);
        sendButton = (ImageButton) messageBox.findViewById(ViewIds.hs__sendMessageBtn);
        scrollJumpButton = rootView.findViewById(ViewIds.scroll_jump_button);

        this.typingView = typingView;
        this.listener = listener;
        this.fragmentListener = fragmentListener;
        this.jumpLayout = jump;
        this.newMessageIndicator = newMsgIndicator;
    }

    @Override
    public void b(String message) {
        messageText.setText(message);
    }

    public void showKeyboard() {
        KeyboardUtils.showKeyboard(context, messageText);
    }

    public void detachListener() {
        if (adapter != null) {
            adapter.detachListener();
        }
    }

    @Override
    public void b(int oldSize, int newSize) {
        if (adapter == null) return;
        adapter.notifyHistoryRangeChanged(oldSize, newSize);
    }

    @Override
    public void d() {
        listener.onRetryClick();
    }

    /**
     * e and f both ask the fragment listener for a screenshot attachment; e marks it as not
     * editable and f as editable.
     */
    @Override
    public void e() {
        a(AttachmentType.SCREENSHOT_ATTACHMENT, false);
    }

    @Override
    public void f() {
        a(AttachmentType.SCREENSHOT_ATTACHMENT, true);
    }

    @Override
    public void g() {
        if (adapter == null) return;
        adapter.setAgentTyping(true);
    }

    /**
     * The keyboard is hidden through i() before the typing view appears, so the two do not compete
     * for screen space.
     */
    @Override
    public void h() {
        i();
        typingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void i() {
        KeyboardUtils.hideKeyboard(context, messageText);
    }

    @Override
    public void j() {
        ToastUtils.showToast(rootView, context.getResources().getString(StringIds2.hs__csat_submit_toast), Toast.LENGTH_SHORT);
    }

    @Override
    public String k() {
        return messageText.getText().toString();
    }

    @Override
    public void l() {
        jumpLayout.setVisibility(View.GONE);
        newMessageIndicator.setVisibility(View.GONE);
    }

    @Override
    public void m() {
        typingView.setVisibility(View.GONE);
    }

    @Override
    public void n() {
        if (adapter == null) return;
        adapter.setAgentTyping(false);
    }

    @Override
    public void o() {
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    /**
     * p and u are a pair: p enables the send button and passes 255 and true to the ScreenUtils
     * helpers, while u disables it and passes 64 and false.
     */
    @Override
    public void p() {
        sendButton.setEnabled(true);
        ScreenUtils.a(sendButton, 255);
        ScreenUtils.a(context, sendButton.getDrawable(), true);
    }

    @Override
    public void q() {
        if (adapter == null) return;
        int size = adapter.getItemCount();
        // Guarding on size avoids asking for position -1 on an empty list.
        if (size > 0) {
            recyclerView.scrollToPosition(size - 1);
        }
    }

    /**
     * r adds bottom padding before showing the message box, and t undoes both by zeroing the
     * padding and hiding the box.
     */
    @Override
    public void r() {
        updateRecyclerPadding();
        messageBox.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called once after construction. Each callback reads the listener field when the
     * event fires, so clearListener silences them without removing the watchers.
     */
    public void setupListeners() {
        messageText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }
        });

        messageText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
                // The keyboard's send action is routed through performClick so it takes the same
                // path as a tap on the button. Returning false leaves the event unconsumed, so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendButton.performClick();
                }
                return false;
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendClick();
                }
            }
        });
    }

    @Override
    public void t() {
        recyclerView.setPadding(0, 0, 0, 0);
        messageBox.setVisibility(View.GONE);
    }

    @Override
    public void u() {
        sendButton.setEnabled(false);
        ScreenUtils.a(sendButton, 64);
        ScreenUtils.a(context, sendButton.getDrawable(), false);
    }

    public void clearListener() {
        this.listener = null;
    }

    public boolean isMessageBoxVisible() {
        return messageBox.getVisibility() == View.VISIBLE;
    }

    public void requestMessageFocus() {
        messageText.requestFocus();
    }

    public void showError(HelpshiftException error) {
        ToastUtils.showError(error, rootView);
    }

    protected void updateRecyclerPadding() {
        // The cast truncates any fractional pixel count.
        int padding = (int) DisplayUtils.dpToPx(context, 12.0F);
        recyclerView.setPadding(0, 0, 0, padding);
    }

    /**
     * Each call replaces the adapter, which keeps the listener that is current at that moment.
     * stackFromEnd fills the list from the bottom, so a short conversation sits next to the input
     * box.
     */
    @Override
    public void a(List<MessageDM> retryMessages) {
        adapter = new ConversationAdapter(context, retryMessages, listener);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void b(String filePath, String contentType) {
        File file = FileUtils.getReadableFile(filePath);
        if (file != null) {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent = FileIntents.getViewFileIntent(context, file, contentType);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), contentType);
            }
            openAttachment(intent, file);
        } else {
            // A null file from FileUtils is reported as not found rather than being passed on.
            showError(ErrorType.FILE_NOT_FOUND);
        }
    }

    /**
     * The fallbacks are tried in order: an activity that can handle the intent, then a registered
     * delegate that gets the file, then an error toast.
     */
    private void openAttachment(Intent intent, File file) {
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else if (AppContextHolder.getInstance().getDelegate().isDelegateRegistered()) {
            AppContextHolder.getInstance().getDelegate().displayAttachmentFile(file);
        } else {
            showError(ErrorType.NO_APPS_FOR_OPENING_ATTACHMENT);
        }
    }

    @Override
    public void a(int oldSize, int newSize) {
        if (adapter == null) {
            return;
        }

        // A full refresh is used only when the list was empty and the new size covers every
        // adapter item; otherwise just the new history range is inserted. For example, (0, 5) with
        // 5 items refreshes everything, while (3, 8) calls notifyHistoryRangeInserted(3, 8).
        if (oldSize == 0 && newSize == adapter.getItemsCount()) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyHistoryRangeInserted(oldSize, newSize);
        }

    }

    /**
     * Unlike b(String, String), this always uses the FileIntents helper, whatever the API level.
     */
    @Override
    public void a(String filePath, String contentType) {
        File file = FileUtils.getReadableFile(filePath);
        if (file != null) {
            Intent myIntent = FileIntents.getViewFileIntent(context, file, contentType);
            openAttachment(myIntent, file);
        } else {
            showError(ErrorType.FILE_NOT_FOUND);
        }
    }

    @Override
    public void a(String url) {
        // Links get no delegate fallback; if no app resolves, the attachment error type is
        // reported.
        Intent githubIntent = new Intent(Intent.ACTION_VIEW);
        githubIntent.setData(Uri.parse(url));
        if (githubIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(githubIntent);
        } else {
            showError(ErrorType.NO_APPS_FOR_OPENING_ATTACHMENT);
        }
    }

    @Override
    public void a(FooterState footerState) {
        // With no adapter, the whole call is skipped, including the keyboard hide. Any footer
        // other than NONE hides the keyboard before the adapter updates.
        if (adapter != null) {
            if (footerState != FooterState.NONE) {
                i();
            }

            adapter.setFooterState(footerState);
        }

    }

    @Override
    public void a(HistoryState historyState) {
        if (adapter == null) return;
        adapter.setHistoryState(historyState);
    }

    @Override
    public void a() {
        if (listener != null) {
            listener.onInputFocused();
        }
    }

    @Override
    public void a(boolean newMsgAvailable) {
        // The jump layout always becomes visible here. The indicator and the accessibility
        // description switch together, so screen readers announce new messages only when the dot
        // is shown.
        jumpLayout.setVisibility(View.VISIBLE);
        String contentDescription;
        if (newMsgAvailable) {
            newMessageIndicator.setVisibility(View.VISIBLE);
            contentDescription = context.getString(StringIds2.hs__jump_button_with_new_message_voice_over);
        } else {
            newMessageIndicator.setVisibility(View.GONE);
            contentDescription = context.getString(StringIds2.hs__jump_button_voice_over);
        }
        scrollJumpButton.setContentDescription(contentDescription);
    }

    /**
     * Attachment requests are dropped when there is no fragment listener.
     */
    private void a(AttachmentType type, boolean isEditable) {
        if (fragmentListener != null) {
            fragmentListener.onAttachmentRequested(type, isEditable);
        }
    }
}
