/*
 * Renders the system row that shows a conversation's publish id, with an optional top margin and a
 * spoken description. Opening its context menu reports the id to the MessageActionListener.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.LayoutIds;
import app.drawable.StringIds2;
import app.drawable.ViewIds;
import app.drawable.conversation.domain.messages.SystemPublishIdMessageDM;
import app.drawable.util.DisplayUtils;

public class PublishIdAdapter extends BaseMessageAdapter<PublishIdAdapter.PublishIdViewHolder,
                                                         SystemPublishIdMessageDM> {

    public PublishIdAdapter(Context appContext) {
        super(appContext);
    }

    @Override
    public PublishIdViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.hs__msg_publish_id_layout, parent, false);
        PublishIdViewHolder holder = new PublishIdViewHolder(itemView);
        // The context-menu listener is attached once per holder, not on every bind.
        holder.registerContextMenu();
        return holder;
    }

    @Override
    public void bindViewHolder(PublishIdViewHolder holder, SystemPublishIdMessageDM message) {
        ViewGroup.MarginLayoutParams layoutParams =
                (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        // Both branches set the margin because holders are reused. The true branch passes 18 dp
        // through dpToPx and truncates it to int; the false branch sets 0.
        if (message.hasTopMargin) {
            layoutParams.topMargin =
                    (int) DisplayUtils.dpToPx(context,
                            18.0f);
        } else {
            layoutParams.topMargin = 0;
        }

        holder.itemView.setLayoutParams(layoutParams);
        holder.publishIdLabel.setText(
                context.getString(StringIds2.hs__conversation_issue_id_header,
                        message.publishId));
        String voiceOver =
                context.getString(StringIds2.hs__conversation_publish_id_voice_over,
                        message.publishId);
        holder.publishIdLabel.setContentDescription(voiceOver);
    }

    public class PublishIdViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        private final TextView publishIdLabel;

        public PublishIdViewHolder(View itemView) {
            super(itemView);
            publishIdLabel = (TextView)itemView.findViewById(ViewIds.issue_publish_id_label);
        }

        void registerContextMenu() {
            publishIdLabel.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenu.ContextMenuInfo contextMenuInfo) {
            if (listener != null) {
                TextView item = (TextView)v;
                String message = item.getText().toString();
                String[] split = message.split("#");
                if (split.length > 1) {
                    String publishId = split[1];
                    listener.onContextMenuCreated(contextMenu,
                            publishId);
                }
            }
        }
    }
}
