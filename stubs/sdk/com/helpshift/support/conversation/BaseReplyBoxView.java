/*
 * Stand-in for the support SDK's base of the conversation's reply box (the SDK's 7.x generation is
 * not served): the conversation screen's renderer (list and reply field) that also shows, hides
 * and resets the box. The typing row and the new-message dot are the container's views of those
 * ids (none in the conversation layout); no host listener takes attachment requests.
 */
package com.helpshift.support.conversation;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ViewIds;
import com.helpshift.support.fragment.FragmentConfig;
import com.helpshift.support.util.KeyboardUtils;

public abstract class BaseReplyBoxView extends ConversationViewImpl {
    protected final View replyBoxLayout;
    protected final EditText replyField;

    protected BaseReplyBoxView(Context context, RecyclerView recyclerView, View container, View replyBox,
                               ConversationListener listener, View replyBoxLayout, View attachmentLayout,
                               FragmentConfig config) {
        super(context, recyclerView, container, container.findViewById(ViewIds.agent_typing_container), listener,
                container.findViewById(ViewIds.scroll_jump_button),
                container.findViewById(ViewIds.unread_indicator_red_dot), null);
        this.replyBoxLayout = replyBoxLayout;
        this.replyField = messageText;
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
