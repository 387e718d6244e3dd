/*
 * Renders a chat bubble for each message the user sent, with its footer text, opacity, link
 * detection and retry button chosen from the message's send status. createViewHolder inflates the
 * bubble, indents it from the left and hooks up the context menu once per holder. bindViewHolder
 * then restyles that holder for each message it shows. UserMessageViewHolder forwards retry taps
 * and context-menu creation to the listener held by the base adapter, and does nothing while that
 * listener is null.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ColorIds;
import app.drawable.DimenIds;
import app.drawable.DrawableIds;
import app.drawable.LayoutIds;
import app.drawable.StringIds2;
import app.drawable.ViewIds;
import app.drawable.util.DisplayUtils;
import app.drawable.conversation.domain.messages.MessageStatus;
import app.drawable.conversation.domain.messages.MessageUiViewState;
import app.drawable.conversation.domain.messages.UserMessageDM;

public class UserMessageAdapter extends BaseMessageAdapter<UserMessageAdapter.UserMessageViewHolder, UserMessageDM> {

    public UserMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public UserMessageViewHolder createViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        final View view = inflater.inflate(LayoutIds.hs__msg_txt_user, viewGroup, false);

        UserMessageViewHolder viewHolder = new UserMessageViewHolder(view);
        // left margin is a fifth of the conversation view width
        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams)viewHolder.messageContainer.getLayoutParams();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int screenWidth = metrics.widthPixels;
        TypedValue ratioValue = new TypedValue();
        context.getResources().getValue(
                DimenIds.hs__screen_to_conversation_view_ratio, ratioValue, true);
        // The left margin is screen width × conversation ratio × 0.2, so a 1080 px wide screen
        // with a ratio of 0.9 gets (int) 194.4 = 194 px. Only the left margin changes; the other
        // margins keep their layout values. The ratio resource must hold a float, because getFloat
        // reads it as one.
        lp.setMargins(
                (int) (screenWidth * ratioValue.getFloat() * 0.2f),
                lp.topMargin,
                lp.rightMargin,
                lp.bottomMargin);
        // The listener is attached here once per holder, not in bindViewHolder, so rebinding a
        // holder does not attach it again.
        viewHolder.registerContextMenu();

        return viewHolder;
    }

    @Override
    public void bindViewHolder(final UserMessageViewHolder viewHolder, UserMessageDM message) {

        // The status must not be null, since a switch on a null enum throws NullPointerException.
        // A status that matches no case keeps every default below.
        MessageStatus status = message.getStatus();

        String dateText = "";
        String voiceover = "";
        // The defaults are half opacity, the secondary text colour, links on, retry hidden and
        // text enabled. Each case below overrides only what differs for its status.
        float alpha = 0.5f;
        int dateTextColor = DisplayUtils.getThemeColor(context,
                android.R.attr.textColorSecondary);
        boolean autoLink = true;
        boolean retryButtonClickable = false;
        boolean isEnabled = true;

        // The text is set before Linkify runs further down, because addLinks works on the text the
        // view holds at that moment.
        viewHolder.messageText.setText(formatText(message.body));
        applyPendingStyle(message, viewHolder.messageText);

        switch (status) {
            case UNSENT_NOT_RETRYABLE:
                dateText = context.getString(StringIds2.hs__sending_fail_msg);
                voiceover = context.getString(StringIds2.hs__user_failed_message_voice_over);
                dateTextColor = DisplayUtils.getThemeColor(context,
                        ColorIds.hs__errorTextColor);
                break;
            case UNSENT_RETRYABLE:
                dateText = context.getString(StringIds2.hs__sending_fail_msg);
                voiceover = context.getString(StringIds2.hs__user_failed_message_voice_over);
                dateTextColor = DisplayUtils.getThemeColor(context,
                        ColorIds.hs__errorTextColor);
                // Links stay off for retryable failures and for messages still sending. Only
                // failures that cannot be retried and sent messages get links.
                autoLink = false;
                retryButtonClickable = true;
                break;
            case SENDING:
                dateText = context.getString(StringIds2.hs__sending_msg);
                voiceover = context.getString(StringIds2.hs__user_sending_message_voice_over);
                autoLink = false;
                // SENDING is the only status that disables the message text.
                isEnabled = false;
                break;
            case SENT:
                dateText = message.getDisplayedDate();
                voiceover = context.getString(StringIds2.hs__user_sent_message_voice_over, message.getAccessibilityText());
                // Only sent messages are drawn at full opacity; every other status stays at 0.5.
                alpha = 1.0f;
                break;
        }

        viewHolder.textMessageLayout.setContentDescription(voiceover);
        viewHolder.dateText.setText(dateText);
        viewHolder.dateText.setTextColor(dateTextColor);
        viewHolder.messageContainer.setAlpha(alpha);
        if (autoLink) {
            Linkify.addLinks(viewHolder.messageText, Linkify.ALL);
        }
        viewHolder.messageText.setEnabled(isEnabled);
        // The retry button is visible only for UNSENT_RETRYABLE.
        setVisibleOrGone(viewHolder.retryButton, retryButtonClickable);

        final MessageUiViewState bubbleInfo = message.getUiViewState();
        // The date text is set above for every status, but the message's UI view state decides
        // whether the footer is shown at all.
        setVisibleOrGone(viewHolder.dateText, bubbleInfo.isFooterVisible());
        int bubbleDrawable = bubbleInfo.isRoundedBackground() ? DrawableIds.hs__chat_bubble_rounded :
                DrawableIds.hs__chat_bubble_user;
        final int backgroundColor = ColorIds.hs__chatBubbleUserBackgroundColor;
        tintBackground(viewHolder.messageContainer, bubbleDrawable, backgroundColor);

        // Holders are reused across messages, so the click listener is cleared whenever the
        // message cannot be retried. Otherwise a holder reused from a retryable message would keep
        // a live retry handler.
        if (retryButtonClickable) {
            viewHolder.retryButton.setOnClickListener(viewHolder);
        } else {
            viewHolder.retryButton.setOnClickListener(null);
        }
    }

    /**
     * Holds the bubble's subviews, looked up once. It acts as the retry button's click listener
     * and as the context-menu listener for the message text.
     */
    protected final class UserMessageViewHolder extends RecyclerView.ViewHolder
            implements View.OnCreateContextMenuListener, View.OnClickListener {
        final TextView messageText;
        final TextView dateText;
        final ImageView retryButton;
        final FrameLayout messageContainer;
        final View textMessageLayout;

        UserMessageViewHolder(View view) {
            super(view);
            messageText = (TextView) view.findViewById(ViewIds.user_message_text);
            dateText = (TextView) view.findViewById(ViewIds.user_date_text);
            messageContainer = (FrameLayout) view.findViewById(ViewIds.user_message_container);
            retryButton = (ImageView) view.findViewById(ViewIds.user_message_retry_button);
            textMessageLayout = view.findViewById(ViewIds.user_text_message_layout);
        }

        void registerContextMenu() {
            messageText.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) return;
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item is being
            // removed, and that value is passed on as it is.
            listener.onPositionAction(getAdapterPosition());
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v,
                                        ContextMenu.ContextMenuInfo menuInfo) {
            if (listener == null) return;
            // v is always messageText, because registerContextMenu attaches this listener only
            // there, so the cast to TextView holds.
            String text = ((TextView) v).getText().toString();
            listener.onContextMenuCreated(menu, text);
        }
    }
}
