/*
 * Stand-in for the support SDK's base of the conversation's reply box (the SDK's 7.x generation is
 * not served): it finds the reply field in the container and shows, hides and resets the box.
 */
package com.helpshift.support.conversation;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ViewIds;
import com.helpshift.support.fragment.FragmentConfig;
import com.helpshift.support.util.KeyboardUtils;

public abstract class BaseReplyBoxView {
    protected final Context context;
    protected final RecyclerView recyclerView;
    protected final View rootView;
    protected final View replyBoxLayout;
    protected final ConversationListener listener;
    protected final EditText replyField;

    protected BaseReplyBoxView(Context context, RecyclerView recyclerView, View container, View replyBox,
                               ConversationListener listener, View replyBoxLayout, View attachmentLayout,
                               FragmentConfig config) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.rootView = container;
        this.replyBoxLayout = replyBoxLayout;
        this.listener = listener;
        this.replyField = container.findViewById(ViewIds.hs__messageText);
    }

    /** Called once the subclass has found its views. */
    public void onBindViews() {
    }

    public void resetReplyBox() {
        replyBoxLayout.setVisibility(View.VISIBLE);
    }

    public void onHideReplyBox() {
        replyBoxLayout.setVisibility(View.GONE);
    }

    /** The field takes no typing: the keyboard goes away. */
    protected void hideInputField() {
        KeyboardUtils.hideKeyboard(context, replyField);
    }

    /** Lays the field out again after its type, hint or handlers changed. */
    protected void updateReplyFieldView() {
        replyField.requestLayout();
    }
}
