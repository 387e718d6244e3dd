/*
 * Stand-in for the support SDK's layout of option pills (the SDK's 7.x generation is not served):
 * it inflates one pill per option into the container, in rows no wider than the given share of the
 * screen width less the padding, with the option as the pill's tag and the click listener set.
 */
package com.helpshift.support.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drawable.conversation.domain.messages.options.OptionInput;
import app.drawable.util.DisplayUtils;

import java.util.List;

public class OptionPillLayouter {
    private final Context context;
    private final double widthRatio;
    private final int horizontalPadding;
    private final LinearLayout container;
    private final int pillLayout;
    private final int pillTextId;
    private final int pillDrawable;
    private final int pillColorAttr;
    private final List<OptionInput.Option> options;
    private final View.OnClickListener clickListener;

    public OptionPillLayouter(Context context, double widthRatio, int horizontalPadding,
                              LinearLayout container, int pillLayout, int pillTextId,
                              int pillDrawable, int pillColorAttr, List<OptionInput.Option> options,
                              View.OnClickListener clickListener) {
        this.context = context;
        this.widthRatio = widthRatio;
        this.horizontalPadding = horizontalPadding;
        this.container = container;
        this.pillLayout = pillLayout;
        this.pillTextId = pillTextId;
        this.pillDrawable = pillDrawable;
        this.pillColorAttr = pillColorAttr;
        this.options = options;
        this.clickListener = clickListener;
    }

    public void layoutOptions() {
        int maxRowWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio)
                - 2 * horizontalPadding;
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout row = null;
        int rowWidth = 0;
        for (OptionInput.Option option : options) {
            View pill = inflater.inflate(pillLayout, container, false);
            TextView pillText = pill.findViewById(pillTextId);
            pillText.setText(option.title);
            pillText.setTag(option);
            pillText.setOnClickListener(clickListener);
            DisplayUtils.setBackgroundTint(context, pillText, pillDrawable, pillColorAttr);
            pill.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int pillWidth = pill.getMeasuredWidth();
            if (row == null || rowWidth + pillWidth > maxRowWidth) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rowWidth = 0;
            }
            row.addView(pill);
            rowWidth += pillWidth;
        }
    }
}
