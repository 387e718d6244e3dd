/*
 * Handles the labelled reply box of a pre-issue conversation, turning presenter states into input
 * setups. A text field state sets the label, hint, keyboard type and an optional skip bubble; a
 * date field instead opens a date picker and writes the chosen date back as formatted text. While
 * the skip bubble shows, a list decoration adds bottom space under the last row so the bubble does
 * not cover it. Validation errors appear as a dialog in landscape and as inline text otherwise,
 * and a network error footer switches between error, no-internet and reconnecting modes, where a
 * retry tap calls the listener's onReplySent.
 */
package com.helpshift.support.conversation;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ColorIds;
import app.drawable.DrawableIds;
import app.drawable.StringIds2;
import app.drawable.ViewIds;
import app.drawable.common.StringUtils;
import app.core.common.time.DateFormatter;
import app.core.messages.contract.ReplyBoxContract;
import app.core.messages.contract.model.state.OptionState;
import app.core.messages.contract.model.state.ReplyFieldState;
import app.core.messages.contract.model.state.TextFieldState;
import app.drawable.util.AppContextHolder;
import app.drawable.util.DisplayUtils;
import com.helpshift.support.fragment.FragmentConfig;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class ReplyBoxView extends BaseReplyBoxView implements ReplyBoxContract {
    /**
     * Built once, on first use, and attached to the list only while the skip bubble is visible.
     */
    RecyclerView.ItemDecoration itemDecoration;
    TextView skipBubbleText;
    LinearLayout skipBubble;
    TextView errorText;
    LinearLayout networkErrorFooter;

    ReplyBoxView(Context context, RecyclerView recyclerView, View container, View replyBox,
                 ConversationListener listener, View replyBoxLayout, View attachmentLayout,
                 FragmentConfig config) {
        super(context, recyclerView, container, replyBox, listener, replyBoxLayout,
                attachmentLayout, config);
        // These views are looked up in the container passed in, not in the reply box layout.
        skipBubbleText = container.findViewById(ViewIds.skipBubbleTextView);
        skipBubble = container.findViewById(ViewIds.skipOuterBubble);
        errorText = container.findViewById(ViewIds.errorReplyTextView);
        networkErrorFooter = container.findViewById(ViewIds.networkErrorFooter);
    }

    /**
     * Does nothing if the decoration already exists, so one instance is reused each time the
     * bubble is shown.
     */
    private void createItemDecoration() {
        if (itemDecoration != null) { return; }
        itemDecoration = new RecyclerView.ItemDecoration() {
            // Adds a bottom margin below the last item
            // while the skip bubble is visible.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                // Views with no valid adapter position, for example while being removed, get no
                // offset.
                if (itemPosition == RecyclerView.NO_POSITION) { return; }

                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null &&
                        (
                                skipBubble.getVisibility() == View.VISIBLE
                                        && itemPosition == adapter.getItemCount() - 1
                        )) {
                    // 80 dp in pixels for this display; at density 2.0 that is 160 px, used as the
                    // bottom inset of the last row.
                    int offset = (int)TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 80,
                            parent.getContext().getResources().getDisplayMetrics());
                    outRect.set(outRect.left, outRect.top,
                            outRect.right, offset);
                }
            }
        };
    }

    /**
     * Brings back the plain multi-line text keyboard and the default chat hint.
     */
    private void resetInput() {
        replyField.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        replyField.setHint(StringIds2.hs__chat_hint);
    }

    /**
     * Opens on the date already in the field when it parses, or on today, and writes the pick back
     * into the field in the same pattern.
     */
    DatePickerDialog createDatePicker() {
        DatePickerDialog.OnDateSetListener datePickerListener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear,
                                          int selectedMonth, int selectedDay) {
                        Calendar cal = Calendar.getInstance();
                        // DatePicker months start at 0, like Calendar's, so the value is passed on
                        // without adjustment.
                        cal.set(selectedYear, selectedMonth, selectedDay);
                        DateFormatter formatter =
                                DateFormatter.create("EEEE, MMMM dd, yyyy",
                                        AppContextHolder.getInstance()
                                                .getLocaleProvider()
                                                .getLocale());
                        String selectedDate = formatter.format(cal.getTime());
                        replyField.setText(selectedDate);
                    }
                };

        Calendar cal = Calendar.getInstance();
        // The field is parsed with the same pattern and locale used to write it, so a date picked
        // earlier opens again; an empty field or any text that fails to parse leaves today
        // selected.
        try {
            String inputtedDate = replyField.getText().toString();
            if (!StringUtils.isEmpty(inputtedDate)) {
                DateFormatter formatter = DateFormatter.create("EEEE, MMMM dd, yyyy",
                        AppContextHolder.getInstance().getLocaleProvider().getLocale());
                Date date = formatter.parse(inputtedDate);
                cal.setTime(date);
            }
        } catch (ParseException ignored) {
        }

        return new DatePickerDialog(rootView.getContext(), datePickerListener,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Tints both bubble backgrounds before showing the bubble, then attaches the bottom spacing
     * decoration.
     */
    public void showSkipBubble() {
        DisplayUtils.tintDrawable(rootView.getContext(),
                skipBubbleText.getBackground(), ColorIds.hs__selectableOptionColor);
        DisplayUtils.tintDrawable(rootView.getContext(),
                skipBubble.getBackground(), android.R.attr.windowBackground);
        skipBubble.setVisibility(View.VISIBLE);
        // Removing before adding keeps one copy of the decoration attached even if the bubble is
        // shown again while already visible.
        recyclerView.removeItemDecoration(itemDecoration);
        createItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void hideSkipBubble() {
        // Detaching the decoration removes the extra bottom space from the last row.
        skipBubble.setVisibility(View.GONE);
        recyclerView.removeItemDecoration(itemDecoration);
    }


    @Override
    public void resetReplyBox() {
        // Also undoes any date-field setup: the label row is hidden, touch focus comes back, the
        // picker click handler is cleared and the text keyboard is restored.
        super.resetReplyBox();
        LinearLayout replyLabelLayout =
                rootView.findViewById(ViewIds.replyBoxLabelLayout);
        replyLabelLayout.setVisibility(View.GONE);
        replyField.setFocusableInTouchMode(true);
        replyField.setOnClickListener(null);

        resetInput();
        hideSkipBubble();
    }

    @Override
    public void hideNetworkError() {
        networkErrorFooter.setVisibility(View.GONE);
    }


    @Override
    public void onHideReplyBox() {
        // The skip bubble is hidden along with the reply box so it never stays visible by itself.
        super.onHideReplyBox();
        hideSkipBubble();
    }

    @Override
    public void onBindViews() {
        super.onBindViews();
        // A tap on the skip text goes straight to the listener's onSkipClick.
        skipBubbleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSkipClick();
            }
        });
    }

    @Override
    public void hideErrorText() {
        errorText.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError(int errorCode) {
        networkErrorFooter.setVisibility(View.VISIBLE);
        final TextView networkErrorFooterText =
                networkErrorFooter.findViewById(ViewIds.networkErrorFooterText);
        final TextView networkErrorFooterTryAgainText =
                networkErrorFooter.findViewById(ViewIds.networkErrorFooterTryAgainText);
        final ProgressBar networkErrorProgressBar =
                networkErrorFooter.findViewById(ViewIds.networkErrorProgressBar);
        final ImageView networkErrorIcon =
                networkErrorFooter.findViewById(ViewIds.networkErrorIcon);

        networkErrorIcon.setVisibility(View.VISIBLE);
        DisplayUtils.setTintedIcon(context, networkErrorIcon, DrawableIds.hs__network_error,
                ColorIds.hs__errorTextColor);
        networkErrorProgressBar.setVisibility(View.GONE);

        final Resources resources = context.getResources();
        switch (errorCode) {
            // Code 0: pre-issue creation failed and the user can retry; the text starts with a
            // space to separate it from the message before it.
            case 0:
                networkErrorFooterText
                        .setText(resources.getString(
                                StringIds2.hs__network_error_pre_issue_creation));
                networkErrorFooterTryAgainText.setVisibility(View.VISIBLE);
                networkErrorFooterTryAgainText
                        .setText(" " + resources.getString(StringIds2.hs__tap_to_retry));
                networkErrorFooterTryAgainText.setOnClickListener(new View.OnClickListener() {
                    // The tap switches the footer to a connecting state at once, then calls
                    // onReplySent, which in the fragment starts the conversation again.
                    @Override
                    public void onClick(View v) {
                        networkErrorFooterText
                                .setText(resources.getString(StringIds2.hs__connecting));
                        networkErrorFooterTryAgainText.setVisibility(View.GONE);
                        networkErrorIcon.setVisibility(View.GONE);
                        networkErrorProgressBar.setVisibility(View.VISIBLE);
                        listener.onReplySent();
                    }
                });

                break;
            // Code 1: no connection and no retry; the icon stays visible.
            case 1:
                networkErrorFooterTryAgainText.setVisibility(View.GONE);
                networkErrorFooterText
                        .setText(resources.getString(StringIds2.hs__no_internet_error));
                break;
            // Code 2: reconnecting shows a spinner in place of the icon and has no retry.
            case 2:
                networkErrorFooterText
                        .setText(resources.getString(StringIds2.hs__network_reconnecting_error));
                networkErrorFooterTryAgainText.setVisibility(View.GONE);
                networkErrorIcon.setVisibility(View.GONE);
                networkErrorProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setReplyField(ReplyFieldState replyFieldState) {
        // A null state only restores the plain text input and returns before updateReplyFieldView
        // runs.
        if (replyFieldState == null) {
            resetInput();
            return;
        } else if (replyFieldState instanceof TextFieldState) {
            applyTextField((TextFieldState)replyFieldState);
        } else if (replyFieldState instanceof OptionState) {
            onHideReplyBox();
            hideInputField();
        }
        updateReplyFieldView();
    }

    @Override
    public void showValidationError(int validationErrorType) {
        boolean isLandscape = rootView.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        Resources resources = context.getResources();
        String errorMessage = "";
        switch (validationErrorType) {
            // email
            case 2:
                if (isLandscape) {
                    errorMessage = resources.getString(StringIds2.hs__landscape_email_input_validation_error);
                } else {
                    errorMessage = resources.getString(StringIds2.hs__email_input_validation_error);
                }
                break;
            // number
            case 3:
                if (isLandscape) {
                    errorMessage = resources.getString(StringIds2.hs__landscape_number_input_validation_error);
                } else {
                    errorMessage = resources.getString(StringIds2.hs__number_input_validation_error);
                }
                break;
            // date
            case 4:
                if (isLandscape) {
                    errorMessage = resources.getString(StringIds2.hs__landscape_date_input_validation_error);
                } else {
                    errorMessage = resources.getString(StringIds2.hs__date_input_validation_error);
                }
                break;
        }

        // In landscape the message appears in a cancelable dialog; otherwise it is shown in the
        // inline error text, which the fragment hides again when the text changes.
        if (isLandscape) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(rootView.getContext());
            builder.setTitle(resources.getString(StringIds2.hs__landscape_input_validation_dialog_title));
            builder.setCancelable(true);
            builder.setMessage(errorMessage);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            builder.create().show();
        } else {
            errorText.setText(errorMessage);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always turns touch focus back on and clears the click handler first, so a field that follows
     * a date field behaves as plain text again.
     */
    private void applyTextField(TextFieldState textState) {
        replyField.setFocusableInTouchMode(true);
        replyField.setOnClickListener(null);
        // The label row is shown only when a label is given; it is not hidden here, and
        // resetReplyBox hides it.
        if (!TextUtils.isEmpty(textState.label)) {
            LinearLayout replyLabelLayout =
                    rootView.findViewById(ViewIds.replyBoxLabelLayout);
            replyLabelLayout.setVisibility(View.VISIBLE);
            TextView replyLabelView =
                    replyBoxLayout.findViewById(ViewIds.replyFieldLabel);
            replyLabelView.setText(textState.label);
        }

        // A missing hint becomes an empty one so the previous field's hint does not stay.
        String hint = TextUtils.isEmpty(textState.hint) ? "" : textState.hint;
        replyField.setHint(hint);

        // Field types 1 to 4 are text, email, decimal number and date; this value is kept only if
        // the type is not one of them.
        int inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        switch (textState.fieldType) {
            // text
            case 1:
                inputType = InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                break;
            // email
            case 2:
                inputType = InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                break;
            // number
            case 3:
                inputType = InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                break;
            // date
            case 4:
                // Date fields take no typing: with TYPE_NULL and no touch focus the keyboard stays
                // closed, and a tap opens the picker.
                hideInputField();
                inputType = InputType.TYPE_NULL;
                replyField.setFocusableInTouchMode(false);
                replyField.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog picker = createDatePicker();
                        picker.show();
                    }
                });
                break;
            default:
                // resetInput replaces the hint set above with the default chat hint.
                resetInput();
                break;
        }
        replyField.setInputType(inputType);

        // The bubble is shown only when skipping is allowed and there is skip text to show.
        if (!textState.skipHidden && !TextUtils.isEmpty(textState.skipText)) {
            skipBubbleText.setText(textState.skipText);
            showSkipBubble();
        } else {
            hideSkipBubble();
        }

        replyBoxLayout.setVisibility(View.VISIBLE);
    }

}
