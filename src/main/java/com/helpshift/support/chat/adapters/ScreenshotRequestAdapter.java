/*
 * Renders an agent's request for a screenshot as an admin bubble with the request text, an
 * optional date footer and linkified text. Its attach button is hidden once the request is replied
 * to. Button taps and link taps are forwarded to the MessageActionListener together with the
 * request message.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ColorIds;
import app.drawable.DrawableIds;
import app.drawable.LayoutIds;
import app.drawable.ViewIds;
import app.drawable.conversation.domain.messages.MessageUiViewState;
import app.drawable.conversation.domain.messages.RequestScreenshotMessageDM;
import app.drawable.util.LinkifyUtils.LinkClickListener;
import com.helpshift.support.util.ScreenUtils;

public class ScreenshotRequestAdapter extends BaseMessageAdapter<ScreenshotRequestAdapter.ScreenshotRequestViewHolder,
                                                                 RequestScreenshotMessageDM> {

    public ScreenshotRequestAdapter(Context appContext) {
        super(appContext);
    }

    @Override
    public ScreenshotRequestViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.hs__msg_request_screenshot, parent, false);
        return new ScreenshotRequestViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(final ScreenshotRequestViewHolder holder,
                               final RequestScreenshotMessageDM screenshotRequest) {
        // The body goes through formatText, so newlines survive and any HTML markup is reduced to
        // plain text.
        holder.messageView.setText(formatText(screenshotRequest.body));

        boolean replied = screenshotRequest.isReplied;
        // Visibility depends on isReplied alone. Whether a tap does anything is checked
        // separately, when the button is tapped.
        setVisibleOrGone(holder.requestButton, !replied);

        MessageUiViewState layouts = screenshotRequest.getUiViewState();

        int background = layouts.isRoundedBackground() ? DrawableIds.hs__chat_bubble_rounded : DrawableIds.hs__chat_bubble_admin;

        tintBackground(holder.messageBubble,
                background,
                ColorIds.hs__chatBubbleAdminBackgroundColor);

        if (layouts.isFooterVisible()) {
            holder.dateView.setText(screenshotRequest.getDisplayedDate());
        }

        setVisibleOrGone(holder.dateView, layouts.isFooterVisible());

        // A listener is set on every bind and clickability is checked at tap time, so a change on
        // the message takes effect without rebinding. A tap on a non-clickable request does
        // nothing.
        holder.requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenshotRequest.isAttachmentButtonClickable()) {
                    if (listener != null) {
                        listener.onScreenshotRequestClick(screenshotRequest);
                    }
                }
            }
        });

        holder.layout.setContentDescription(getAgentVoiceOver(screenshotRequest));

        // Links are added after setText, because setting the text again would drop the spans. Each
        // link tap passes its tag and this request on.
        styleText(holder.messageView, new LinkClickListener() {
            @Override
            public void onLinkClicked(String tag) {
                if (listener != null) {
                    listener.onTextLinkClick(tag, screenshotRequest);
                }
            }
        });
    }

    protected final class ScreenshotRequestViewHolder extends RecyclerView.ViewHolder {
        final View layout;
        final TextView messageView;
        final Button requestButton;
        private final LinearLayout messageBubble;
        final TextView dateView;

        ScreenshotRequestViewHolder(final View v) {
            super(v);
            layout = v.findViewById(ViewIds.agent_screenshot_request_message_layout);
            messageView = (TextView) v.findViewById(ViewIds.admin_attachment_request_text);
            requestButton = (Button) v.findViewById(ViewIds.admin_attach_screenshot_button);
            messageBubble = (LinearLayout) v.findViewById(ViewIds.admin_message);
            dateView = (TextView) v.findViewById(ViewIds.admin_date_text);
            // Colors the bubble background once at creation. Each bind then re-tints it through
            // tintBackground with the chosen shape.
            ScreenUtils.setAdminChatBubbleColor(context, messageBubble.getBackground());
        }
    }
}
