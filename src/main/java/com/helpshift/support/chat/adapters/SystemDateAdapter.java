/*
 * Renders the system row that shows a date text, using a larger top margin when the message asks
 * for one.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.LayoutIds;
import app.drawable.ViewIds;
import app.drawable.conversation.domain.messages.SystemDateMessageDM;
import app.drawable.util.DisplayUtils;

public class SystemDateAdapter extends BaseMessageAdapter<SystemDateAdapter.SystemDateViewHolder,
                                                          SystemDateMessageDM> {

    public SystemDateAdapter(Context appContext) {
        super(appContext);
    }

    @Override
    public SystemDateViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.hs__msg_system_layout, parent, false);
        return new SystemDateViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SystemDateViewHolder holder, SystemDateMessageDM message) {
        // The cast assumes the row's layout params are RecyclerView ones. Both branches set the
        // margin because holders are reused: 18 dp when hasLargeTopMargin is set and 2 dp
        // otherwise, each passed through dpToPx and truncated to int.
        ViewGroup.MarginLayoutParams layoutParams =
                (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        if (message.hasLargeTopMargin) {
            layoutParams.topMargin =
                    (int) DisplayUtils.dpToPx(context,
                            18.0f);
        } else {
            layoutParams.topMargin =
                    (int) DisplayUtils.dpToPx(context,
                            2.0f);
        }

        // Setting the params back applies the new margin to the view.
        holder.itemView.setLayoutParams(layoutParams);
        holder.messageView.setText(message.getDateText());
    }

    public class SystemDateViewHolder extends RecyclerView.ViewHolder {
        private final TextView messageView;

        public SystemDateViewHolder(View itemView) {
            super(itemView);
            messageView = (TextView)itemView.findViewById(ViewIds.system_message);
        }
    }
}
