/*
 * Stand-in for the support SDK's agent-typing row of the conversation list (the SDK's 7.x
 * generation is not served): a row with three dots; it takes no data.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class OptionPickerAdapter {
    private final Context context;

    public OptionPickerAdapter(Context context) {
        this.context = context;
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        TextView typingView = new TextView(context);
        typingView.setText("\u2026");
        typingView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(typingView) { };
    }
}
