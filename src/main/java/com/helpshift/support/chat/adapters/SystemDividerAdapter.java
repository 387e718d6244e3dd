/*
 * Renders the system divider row. The message's closed flag switches both the closed-conversation
 * label and the divider's spoken description.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.LayoutIds;
import app.drawable.StringIds2;
import app.drawable.ViewIds;
import app.drawable.conversation.domain.messages.SystemDividerMessageDM;

public class SystemDividerAdapter extends BaseMessageAdapter<SystemDividerAdapter.SystemDividerViewHolder,
                                                             SystemDividerMessageDM> {

    public SystemDividerAdapter(Context appContext) {
        super(appContext);
    }

    @Override
    public SystemDividerViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.hs__msg_system_divider_layout, parent, false);
        return new SystemDividerViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SystemDividerViewHolder holder, SystemDividerMessageDM message) {
        String voiceOver;
        // Closed: the label is shown and the divider's description is set to an empty string.
        // Open: the label is hidden and the divider voice-over string is used. Both branches set
        // both views, because holders are reused.
        if (message.isConversationClosed) {
            holder.closedView.setVisibility(View.VISIBLE);
            voiceOver = "";
        } else {
            holder.closedView.setVisibility(View.GONE);
            voiceOver = context.getString(StringIds2.hs__conversations_divider_voice_over);
        }

        holder.divider.setContentDescription(voiceOver);
    }

    /**
     * Looks up the divider and the closed label once per holder.
     */
    public class SystemDividerViewHolder extends RecyclerView.ViewHolder {
        private View divider;
        private TextView closedView;

        public SystemDividerViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(ViewIds.conversations_divider);
            closedView = (TextView)itemView.findViewById(ViewIds.conversation_closed_view);
        }
    }
}
