/*
 * Renders a selectable-option message: an optional header, the options as pill buttons placed by
 * OptionPillLayouter, and a skip pill when the input is optional. Each pill gets an
 * OptionClickListener. On tap it fades and text-reveals the whole options view over 250 ms, sets
 * that view to GONE, and then reports the chosen option, or the skip, to the base adapter's
 * listener. Holders are never recycled, so the GONE state left by a tap does not carry over to
 * another message.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ColorIds;
import app.drawable.DimenIds;
import app.drawable.DrawableIds;
import app.drawable.LayoutIds;
import app.drawable.ViewIds;
import app.drawable.common.StringUtils;
import app.drawable.conversation.domain.messages.SelectableOptionMessageDM;
import app.drawable.conversation.domain.messages.options.OptionInput;
import app.drawable.animation.TextRevealAnimation;
import com.helpshift.support.util.ScreenUtils;
import com.helpshift.support.views.OptionPillLayouter;

public class UserOptionsAdapter
        extends BaseMessageAdapter<UserOptionsAdapter.OptionsViewHolder, SelectableOptionMessageDM> {

    UserOptionsAdapter(Context context) {
        super(context);
    }

    @Override
    public UserOptionsAdapter.OptionsViewHolder createViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        final View view = inflater.inflate(LayoutIds.hs__msg_user_selectable_options_container, viewGroup, false);
        OptionsViewHolder viewHolder = new OptionsViewHolder(view);
        // Keeps RecyclerView from putting this holder in its pool. A holder whose options view was
        // animated away and set to GONE is therefore not reused for another message.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void bindViewHolder(final UserOptionsAdapter.OptionsViewHolder viewHolder, SelectableOptionMessageDM message) {
        // The container is emptied first because the layouter adds pill views to it. Without this,
        // binding the same holder again would add a second set of pills.
        viewHolder.selectableOptionsContainer.removeAllViews();

        // The header is hidden when the title is null or empty, and shown with the title
        // otherwise.
        if (StringUtils.isEmpty(message.body.title)) {
            viewHolder.optionsHeader.setVisibility(View.GONE);
        } else {
            viewHolder.optionsHeader.setVisibility(View.VISIBLE);
            viewHolder.optionsHeader.setText(message.body.title);
        }

        // One listener instance is shared by every option pill, with skipped set to false. The
        // tapped view's tag tells the options apart.
        final UserOptionsAdapter.OptionClickListener optionClickListener =
                new UserOptionsAdapter.OptionClickListener(viewHolder, listener, message, false);
        // Tablets give the pills about 0.6 of the width. Phones give them 0.8: the cast makes 4 /
        // 5 floating-point division, where plain int division would give 0.
        final double widthRatio = ScreenUtils.isTablet(context) ?
                0.6000000000000001 : (double) 4 / 5;
        final int horizontalPadding = (int) context.getResources().getDimension(
                DimenIds.activity_horizontal_margin_medium);
        new OptionPillLayouter(context,
                widthRatio,
                horizontalPadding,
                viewHolder.selectableOptionsContainer,
                LayoutIds.hs__msg_user_selectable_option,
                ViewIds.selectable_option_text,
                DrawableIds.hs__pill,
                ColorIds.hs__selectableOptionColor,
                message.body.options,
                optionClickListener).layoutOptions();

        OptionInput messageBody = message.body;
        // The skip pill appears only when the input is not required and the skip label is
        // non-empty; otherwise it is set to GONE.
        if (!messageBody.required && !StringUtils.isEmpty(messageBody.skipLabel)) {
            // The padding is saved before the background changes and restored after it, because
            // setting a background drawable on a view can replace the view's padding with the
            // drawable's own.
            int left = viewHolder.skipOption.getPaddingLeft();
            int top = viewHolder.skipOption.getPaddingTop();
            int right = viewHolder.skipOption.getPaddingRight();
            int bottom = viewHolder.skipOption.getPaddingBottom();
            tintBackground(viewHolder.skipOption, DrawableIds.hs__pill_small, ColorIds.hs__selectableOptionColor);
            viewHolder.skipOption.setPadding(left, top, right, bottom);
            viewHolder.skipOption.setText(messageBody.skipLabel);
            viewHolder.skipOption.setVisibility(View.VISIBLE);
            // The skip pill gets its own listener with skipped set to true. This adapter never
            // sets a tag on skipOption, so on a skip the option passed to the listener is whatever
            // tag that view already carries.
            viewHolder.skipOption.setOnClickListener(
                    new UserOptionsAdapter.OptionClickListener(viewHolder, listener, message, true));
        } else {
            viewHolder.skipOption.setVisibility(View.GONE);
        }
    }

    protected final class OptionsViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout selectableOptionsContainer;
        final TextView optionsHeader;
        final TextView skipOption;
        final LinearLayout optionsMessageView;

        OptionsViewHolder(View view) {
            super(view);
            optionsMessageView = (LinearLayout) view.findViewById(ViewIds.options_message_view);
            selectableOptionsContainer = (LinearLayout) view.findViewById(ViewIds.selectable_options_container);
            optionsHeader = (TextView) view.findViewById(ViewIds.options_header);
            skipOption = (TextView) view.findViewById(ViewIds.selectable_option_skip);
        }
    }

    /**
     * Runs the dismiss animation for a tap. The listener is told only once the animation ends, so
     * the options disappear before the choice is handled.
     */
    private final class OptionClickListener implements View.OnClickListener {
        final UserOptionsAdapter.OptionsViewHolder viewHolder;
        final MessageActionListener listener;
        final SelectableOptionMessageDM option;
        final boolean skipped;

        OptionClickListener(UserOptionsAdapter.OptionsViewHolder viewHolder, MessageActionListener listener,
                            SelectableOptionMessageDM option, boolean skipped) {
            this.viewHolder = viewHolder;
            this.listener = listener;
            this.option = option;
            this.skipped = skipped;
        }

        @Override
        public void onClick(final View view) {
            // The clicked view must be a TextView, or this cast throws ClassCastException.
            final TextView textView = (TextView) view;

            // Both animations run on the whole options view, not only on the tapped pill.
            // fillAfter keeps their end state until the view is set to GONE.
            TextRevealAnimation textRevealAnimation = new TextRevealAnimation(viewHolder.optionsMessageView);
            final long duration = 250;
            textRevealAnimation.setDuration(duration);
            textRevealAnimation.setFillAfter(true);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
            alphaAnimation.setDuration(duration);
            alphaAnimation.setFillAfter(true);

            // With true, the set shares one interpolator across its child animations. Both
            // children last 250 ms, so they finish together.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(textRevealAnimation);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is hidden before the null check, so it disappears even when no
                    // listener is set.
                    viewHolder.optionsMessageView.setVisibility(View.GONE);
                    if (listener == null) return;
                    // The chosen Option is read from the tapped view's tag, so each option view
                    // must carry one, or the cast to OptionInput.Option fails.
                    listener.onOptionClick(option, (OptionInput.Option)textView.getTag(),
                            skipped);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            viewHolder.optionsMessageView.startAnimation(animationSet);
        }
    }
}
