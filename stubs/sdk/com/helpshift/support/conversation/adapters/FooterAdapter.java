/*
 * Stand-in for the support SDK's footer row of the conversation list (the SDK's 7.x generation is
 * not served): an empty row; FooterState names no footer other than NONE.
 */
package com.helpshift.support.conversation.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.conversation.view.model.FooterState;

public class FooterAdapter {
    public interface Listener {
        void onHistoryBottom();
    }

    private final Context context;
    private Listener listener;

    public FooterAdapter(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public FooterViewHolder createViewHolder(ViewGroup parent) {
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FooterViewHolder(row);
    }

    public void bindState(FooterViewHolder holder, FooterState state) {
        holder.itemView.setVisibility(state == FooterState.NONE ? View.GONE : View.VISIBLE);
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
