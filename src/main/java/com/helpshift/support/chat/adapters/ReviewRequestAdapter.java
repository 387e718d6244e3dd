/*
 * Renders an agent's request for an app review as an admin chat bubble with a review button, an
 * optional date footer and an agent voice-over. A button tap reaches onReviewRequestClick only if
 * the message reported the button clickable at bind time.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ColorIds;
import app.drawable.DrawableIds;
import app.drawable.LayoutIds;
import app.drawable.StringIds2;
import app.drawable.ViewIds;
import app.drawable.conversation.domain.messages.MessageUiViewState;
import app.drawable.conversation.domain.messages.RequestAppReviewMessageDM;

public class ReviewRequestAdapter extends BaseMessageAdapter<ReviewRequestAdapter.ReviewRequestViewHolder,
                                                             RequestAppReviewMessageDM> {

    public ReviewRequestAdapter(Context appContext) {
        super(appContext);
    }

    @Override
    public ReviewRequestViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.hs__msg_review_request, parent, false);
        return new ReviewRequestViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ReviewRequestViewHolder holder, final RequestAppReviewMessageDM review) {
        // The text is a fixed string resource, not taken from the message.
        holder.messageView.setText(StringIds2.hs__review_request_message);

        if (review.isAnswered) {
            holder.reviewButton.setVisibility(View.GONE);
        } else  {
            holder.reviewButton.setVisibility(View.VISIBLE);
        }

        MessageUiViewState layouts = review.getUiViewState();

        // Uses the rounded bubble when the view state asks for it, and the admin bubble shape
        // otherwise. Either shape is tinted with the admin bubble color.
        int background = layouts.isRoundedBackground() ? DrawableIds.hs__chat_bubble_rounded : DrawableIds.hs__chat_bubble_admin;
        tintBackground(holder.messageContainer,
                background,
                ColorIds.hs__chatBubbleAdminBackgroundColor);

        // The date text is set only when the footer shows. The visibility call after it runs on
        // every bind, so a hidden footer may keep an older date that is never seen.
        if (layouts.isFooterVisible()) {
            holder.dateView.setText(review.getDisplayedDate());
        }

        setVisibleOrGone(holder.dateView, layouts.isFooterVisible());

        // Clickability is read once, here, so a change on the message shows only after a rebind.
        // Clearing the listener in the other case stops a reused holder from firing for the
        // message it showed before.
        if (review.isReviewButtonClickable) {
            holder.reviewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReviewRequestClick(review);
                    }
                }
            });
        } else {
            holder.reviewButton.setOnClickListener(null);
        }
        holder.layout.setContentDescription(getAgentVoiceOver(review));
    }

    /**
     * Looks up the row's views once per holder, so bind does no lookups.
     */
    protected final class ReviewRequestViewHolder extends RecyclerView.ViewHolder {
        final View layout;
        final TextView messageView;
        final Button reviewButton;
        final TextView dateView;
        final View messageContainer;

        ReviewRequestViewHolder(final View v) {
            super(v);
            layout = v.findViewById(ViewIds.admin_review_message_layout);
            messageView = (TextView) v.findViewById(ViewIds.review_request_message);
            reviewButton = (Button) v.findViewById(ViewIds.review_request_button);
            dateView = (TextView) v.findViewById(ViewIds.review_request_date);
            messageContainer = v.findViewById(ViewIds.review_request_message_container);
        }
    }
}
