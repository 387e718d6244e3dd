/*
 * Renders a screenshot the user sent, with its image, a status line, a progress spinner and a
 * retry button, all driven by the message's send state. bindViewHolder first derives display
 * values from the state in one switch, then applies them to the holder's views. Retry taps go to
 * the holder, which reports its adapter position through onPositionAction. Image taps on sent
 * screenshots go to onScreenshotClick.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ColorIds;
import app.drawable.LayoutIds;
import app.drawable.StringIds2;
import app.drawable.ViewIds;
import app.drawable.conversation.domain.messages.MessageUiViewState;
import app.drawable.conversation.domain.messages.ScreenshotMessageDM;
import app.drawable.common.StringUtils;

import com.helpshift.support.views.HSRoundedImageView;
import com.helpshift.support.util.ScreenUtils;

public class UserScreenshotAdapter extends BaseMessageAdapter<UserScreenshotAdapter.UserScreenshotViewHolder,
                                                              ScreenshotMessageDM> {

    public UserScreenshotAdapter(Context appContext) {
        super(appContext);
    }

    @Override
    public UserScreenshotViewHolder createViewHolder(ViewGroup parent) {
        // Inflates with the adapter's context rather than the parent's, so theme attributes
        // resolve against that context.
        View itemView = LayoutInflater.from(context)
                .inflate(LayoutIds.hs__msg_screenshot_status, parent, false);
        return new UserScreenshotViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(final UserScreenshotViewHolder holder,
                               final ScreenshotMessageDM messageDM) {
        // These defaults hold for any state the switch does not name: half alpha, no spinner and
        // no retry, secondary text color, no status text, an empty voice-over, and the holder as
        // the retry listener.
        String screenshotUrl = messageDM.getScreenshotPath();
        boolean showScreenshot = !StringUtils.isEmpty(screenshotUrl);
        boolean imageClickable = false;
        float alpha = 0.5f;
        boolean showProgress = false;
        boolean showRetry = false;
        int statusTextColor = ScreenUtils.getColor(
                context,
                android.R.attr.textColorSecondary);
        String statusText = null;
        View.OnClickListener listener = holder;
        String voiceOver = "";
        // SENT shows the image at full alpha with the date, but shows the spinner and blocks image
        // taps while the path is empty. SENDING shows the spinner. Both unsent states show the
        // failure text in the error color, and only UNSENT_RETRYABLE shows retry and keeps the
        // holder as its listener. Example: SENT with an empty path gives showProgress true and
        // imageClickable false, and the image is hidden.
        switch (messageDM.state) {
            case SENT:
                alpha = 1f;
                showProgress = StringUtils.isEmpty(screenshotUrl);
                imageClickable = !showProgress;
                statusText = messageDM.getDisplayedDate();
                voiceOver = context.getString(StringIds2.hs__user_sent_message_voice_over,
                        messageDM.getAccessibilityText());
                listener = null;
                break;
            case UNSENT_NOT_RETRYABLE:
                statusText = context.getResources().getString(StringIds2.hs__sending_fail_msg);
                statusTextColor = ScreenUtils.getColor(
                        context,
                        ColorIds.hs__errorTextColor);
                voiceOver = context.getString(StringIds2.hs__user_failed_message_voice_over);
                showRetry = false;
                listener = null;
                break;
            case SENDING:
                showProgress = true;
                statusText = context.getResources().getString(StringIds2.hs__sending_msg);
                voiceOver = context.getString(StringIds2.hs__user_sending_message_voice_over);
                showRetry = false;
                listener = null;
                break;
            case UNSENT_RETRYABLE:
                showRetry = true;
                showProgress = false;
                statusText = context.getResources().getString(StringIds2.hs__sending_fail_msg);
                statusTextColor = ScreenUtils.getColor(
                        context,
                        ColorIds.hs__errorTextColor);
                voiceOver = context.getString(StringIds2.hs__user_failed_message_voice_over);
                break;
        }

        MessageUiViewState layouts = messageDM.getUiViewState();

        // The image is loaded even when the path is empty. Its visibility is set separately, from
        // showScreenshot.
        holder.imageView.loadImage(screenshotUrl);
        holder.imageView.setAlpha(alpha);
        setVisibleOrGone(holder.imageView, showScreenshot);
        // The date view is made visible first; setVisibleOrGone below hides it again when the
        // footer is off.
        holder.dateView.setVisibility(View.VISIBLE);

        if (layouts.isFooterVisible()) {
            holder.dateView.setText(statusText);
            holder.dateView.setTextColor(statusTextColor);
        }
        setVisibleOrGone(holder.dateView, layouts.isFooterVisible());

        setVisibleOrGone(holder.progressBar, showProgress);
        setVisibleOrGone(holder.retryButton, showRetry);

        // The retry listener is cleared whenever retry is hidden, so a reused holder cannot retry
        // a message that no longer needs it.
        if (showRetry) {
            holder.retryButton.setOnClickListener(listener);
        } else {
            holder.retryButton.setOnClickListener(null);
        }

        if (imageClickable) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserScreenshotAdapter.this.listener.onScreenshotClick(messageDM);
                }
            });
        } else {
            holder.imageView.setOnClickListener(null);
        }
        holder.layout.setContentDescription(voiceOver);
    }

    /**
     * Handles retry clicks. The position comes from getAdapterPosition at tap time. RecyclerView
     * gives NO_POSITION (-1) while the row is being removed, and that value is passed on as is.
     */
    protected final class UserScreenshotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View layout;
        private final ProgressBar progressBar;
        final HSRoundedImageView imageView;
        final TextView dateView;
        final ImageView retryButton;

        UserScreenshotViewHolder(View v) {
            super(v);
            layout = v.findViewById(ViewIds.user_image_message_layout);
            progressBar = (ProgressBar) v.findViewById(ViewIds.upload_attachment_progressbar);
            imageView = (HSRoundedImageView) v.findViewById(ViewIds.user_attachment_imageview);
            dateView = (TextView) v.findViewById(ViewIds.date);
            retryButton = (ImageView) v.findViewById(ViewIds.user_message_retry_button);
            ScreenUtils.setAccentColor(context, progressBar.getIndeterminateDrawable());
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onPositionAction(getAdapterPosition());
            }
        }
    }
}
