/*
 * Stand-in for the support SDK's row of an agent's message (the SDK's 7.x generation is not
 * served): a tinted bubble with the message's text (its accessibility text, which for an agent
 * message is the body), links, and the date when the message's layout shows a footer.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ColorIds;
import app.drawable.DrawableIds;
import app.drawable.conversation.domain.messages.MessageDM;
import app.drawable.conversation.domain.messages.MessageUiViewState;
import app.drawable.util.LinkifyUtils.LinkClickListener;

public class AdminMessageAdapter extends BaseMessageAdapter<AdminMessageAdapter.AdminMessageViewHolder,
                                                            MessageDM> {

    public AdminMessageAdapter(Context appContext) {
        super(appContext);
    }

    @Override
    public AdminMessageViewHolder createViewHolder(ViewGroup parent) {
        LinearLayout bubble = new LinearLayout(parent.getContext());
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView messageView = new TextView(parent.getContext());
        TextView dateView = new TextView(parent.getContext());
        bubble.addView(messageView);
        bubble.addView(dateView);
        return new AdminMessageViewHolder(bubble, messageView, dateView);
    }

    @Override
    public void bindViewHolder(AdminMessageViewHolder holder, final MessageDM message) {
        holder.messageView.setText(message.getAccessibilityText());
        MessageUiViewState layouts = message.getUiViewState();
        boolean footerVisible = layouts != null && layouts.isFooterVisible();
        int background = layouts != null && layouts.isRoundedBackground()
                ? DrawableIds.hs__chat_bubble_rounded : DrawableIds.hs__chat_bubble_admin;
        tintBackground(holder.itemView, background, ColorIds.hs__chatBubbleAdminBackgroundColor);
        if (footerVisible) {
            holder.dateView.setText(message.getDisplayedDate());
        }
        setVisibleOrGone(holder.dateView, footerVisible);
        holder.itemView.setContentDescription(getAgentVoiceOver(message));
        styleText(holder.messageView, new LinkClickListener() {
            @Override
            public void onLinkClicked(String link) {
                if (listener != null) {
                    listener.onTextLinkClick(link, message);
                }
            }
        });
    }

    protected static final class AdminMessageViewHolder extends RecyclerView.ViewHolder {
        final TextView messageView;
        final TextView dateView;

        AdminMessageViewHolder(View itemView, TextView messageView, TextView dateView) {
            super(itemView);
            this.messageView = messageView;
            this.dateView = dateView;
        }
    }
}
