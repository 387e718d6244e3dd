/*
 * Renders the system row that stands in for redacted messages, choosing singular or plural status
 * text from the redacted count.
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
import app.drawable.conversation.domain.messages.SystemRedactedConversationMessageDM;

public class RedactedMessageAdapter extends BaseMessageAdapter<RedactedMessageAdapter.RedactedMessageViewHolder,
                                                               SystemRedactedConversationMessageDM> {

    public RedactedMessageAdapter(Context appContext) {
        super(appContext);
    }

    @Override
    public RedactedMessageViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.hs__msg_system_conversation_redacted_layout, parent, false);
        return new RedactedMessageViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RedactedMessageViewHolder holder, SystemRedactedConversationMessageDM message) {
        // A count above 1 uses the plural string with the count formatted into it. A count of 1, 0
        // or a negative number uses the fixed singular string. Example: 3 is formatted into the
        // plural text, while 1 gives the singular text.
        int size = message.redactedCount;
        String redactedViewText;
        if (size > 1) {
            redactedViewText = context.getString(StringIds2.hs__conversation_redacted_status_multiple, size);
        }
        else {
            redactedViewText = context.getString(StringIds2.hs__conversation_redacted_status);
        }

        holder.redactedView.setText(redactedViewText);
    }

    /**
     * Holds the one text view that each bind fills.
     */
    public class RedactedMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView redactedView;

        public RedactedMessageViewHolder(View itemView) {
            super(itemView);
            redactedView = (TextView)itemView.findViewById(ViewIds.conversation_redacted_view);
        }
    }
}
