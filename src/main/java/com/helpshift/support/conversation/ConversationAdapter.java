/*
 * Feeds a conversation RecyclerView one flat list of rows: an optional history loading row at
 * position 0, then one row per message, then an optional agent typing row and an optional footer
 * row. Each position maps to a view type key, and the factory's sub-adapter for that key creates
 * and binds the row. The setters for history, typing and footer state update the flags that the
 * position maths reads, then send the matching insert, remove or change notification. User actions
 * from the sub-adapters come back through the listener interfaces this class implements and are
 * passed on to a ConversationActions listener until it is detached.
 */
package com.helpshift.support.conversation;

import android.content.Context;
import android.view.ContextMenu;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.conversation.domain.messages.AdminAttachmentMessageDM;
import app.drawable.conversation.view.model.FooterState;
import app.drawable.conversation.view.model.HistoryState;
import app.drawable.conversation.domain.messages.AdminImageAttachmentMessageDM;
import app.drawable.conversation.domain.messages.MessageDM;
import app.drawable.conversation.domain.messages.SelectableOptionMessageDM;
import app.drawable.conversation.domain.messages.RequestAppReviewMessageDM;
import app.drawable.conversation.domain.messages.ScreenshotMessageDM;
import app.drawable.conversation.domain.messages.RequestScreenshotMessageDM;
import app.drawable.conversation.domain.messages.options.OptionInput;
import com.helpshift.support.chat.adapters.BaseMessageAdapter;
import com.helpshift.support.chat.adapters.ConversationActions;
import com.helpshift.support.chat.adapters.ConversationAdapters;
import com.helpshift.support.conversation.adapters.ConversationViewType;
import com.helpshift.support.conversation.adapters.FooterAdapter;
import com.helpshift.support.chat.adapters.LoadingStateAdapter;

import java.util.List;

/**
 * Adapter used by RecyclerView on conversation screen.
 */
public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseMessageAdapter.MessageActionListener, FooterAdapter.Listener, LoadingStateAdapter.RetryListener {

    /**
     * Supplies the sub-adapters that create and bind each kind of row, and maps a message to its
     * view type key.
     */
    private ConversationAdapters viewFactory;

    // items in the conversation
    private List<MessageDM> items;

    /**
     * NONE means no footer row; any other value adds exactly one row after the messages and the
     * typing row.
     */
    private FooterState footerState = FooterState.NONE;
    /**
     * When true, one typing row sits directly after the last message and before any footer row.
     */
    private boolean agentTyping = false;

    /**
     * Receives every forwarded action; set to null by detachListener, and each forwarder checks
     * for null, so events after that are dropped.
     */
    private ConversationActions listener;
    /**
     * Any value other than NONE adds a single loading row at position 0 and shifts every message
     * down by one.
     */
    private HistoryState historyState = HistoryState.NONE;

    /**
     * The message list is stored by reference, so the caller's later changes show up here and must
     * be reported through the notify methods.
     */
    public ConversationAdapter(final Context context,
                               final List<MessageDM> items,
                               final ConversationActions listener) {
        viewFactory = new ConversationAdapters(context);
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The three extra rows are matched by their own keys first; any other key is treated as a
        // message view type.
        if (viewType == ConversationViewType.HISTORY_LOADING_VIEW.key) {
            LoadingStateAdapter adapter = viewFactory.getLoadingAdapter();
            // Registers this adapter so a retry tap on the loading row reaches retry().
            adapter.setListener(this);
            return adapter.createViewHolder(parent);
        }
        if (viewType == ConversationViewType.CONVERSATION_FOOTER.key) {
            FooterAdapter adapter = viewFactory.getAttachmentAdapter();
            adapter.setListener(this);
            return adapter.createViewHolder(parent);
        }
        if (viewType == ConversationViewType.AGENT_TYPING_FOOTER.key) {
            // The typing row gets no listener because it has no actions to report.
            return viewFactory.getOptionAdapter().createViewHolder(parent);
        }
        // Message rows report clicks, links and status changes back through this adapter's
        // MessageActionListener methods.
        BaseMessageAdapter adapter = viewFactory.getAdapter(viewType);
        adapter.setListener(this);
        return adapter.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(final int position) {
        // Example with a history row and 3 messages: position 0 is history, positions 1 to 3 are
        // messages, and positions 4 and above are typing or footer rows.
        if (position < getHistoryCount()) {
            return getHistoryViewType();
        }

        if (position < getHistoryCount() + getItemsCount()) {
            return viewFactory.getViewType(getItem(position));
        }

        // Everything past the messages is the typing row or the footer, resolved by
        // getFooterViewType.
        return getFooterViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, history shown, 5 messages, typing on and footer on give 1 + 5 + 1 + 1 = 8
        // rows.
        return getHistoryCount() + getItemsCount() + getFooterCount();
    }

    /**
     * Takes positions counted in the message list and shifts them past the history row; with
     * history shown, message index 2 becomes adapter position 3.
     */
    public void notifyHistoryRangeChanged(int positionStart, int count) {
        notifyItemRangeChanged(positionStart + getHistoryCount(), count);
    }

    public void notifyHistoryRangeInserted(int positionStart, int count) {
        notifyItemRangeInserted(positionStart + getHistoryCount(), count);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Uses the view type the holder was created with, so the binding branch always matches the
        // holder's class for the casts below.
        final int viewType = holder.getItemViewType();
        if (viewType == ConversationViewType.HISTORY_LOADING_VIEW.key) {
            viewFactory.getLoadingAdapter().bindState((LoadingStateAdapter.LoadingViewHolder) holder, historyState);
        } else if (viewType == ConversationViewType.CONVERSATION_FOOTER.key) {
            viewFactory.getAttachmentAdapter().bindState((FooterAdapter.FooterViewHolder) holder, footerState);
        } else if (viewType != ConversationViewType.AGENT_TYPING_FOOTER.key) {
            // getItem removes the history offset, so the list index lines up with the adapter
            // position.
            final MessageDM element = getItem(position);
            viewFactory.getAdapter(viewType).bindViewHolder(holder, element);
        }
    }

    /**
     * Called when the owner goes away so row views that still exist stop calling into it.
     */
    public void detachListener() {
        listener = null;
    }

    @Override
    public void retry() {
        if (listener != null) {
            listener.onRetryClick();
        }
    }

    @Override
    public void onHistoryBottom() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void onTextLinkClick(String linkText, MessageDM message) {
        if (listener != null) {
            listener.onTextLinkClick(linkText, message);
        }
    }

    @Override
    public void onContextMenuCreated(ContextMenu contextMenu, String messageBody) {
        if (listener != null) {
            listener.onContextMenuCreated(contextMenu, messageBody);
        }
    }

    @Override
    public void onStatusChanged(int status, String messageId) {
        if (listener != null) {
            listener.onItemAction(status, messageId);
        }
    }

    @Override
    public void onOptionClick(SelectableOptionMessageDM message, OptionInput.Option option, boolean isAutoSubmit) {
        if (this.listener != null) {
            this.listener.onOptionClick(message, option, isAutoSubmit);
        }
    }

    @Override
    public void onFormSubmit(MessageDM message, String optionTitle, String name) {
        if (listener != null) {
            listener.onFormSubmit(message, optionTitle, name);
        }
    }

    @Override
    public void onMessageLinkClick(MessageDM message, String helpshiftScheme, String helpshiftLink) {
        if (listener != null) {
            listener.onMessageLinkClick(message, helpshiftScheme, helpshiftLink);
        }
    }

    @Override
    public void onReviewRequestClick(RequestAppReviewMessageDM reviewRequest) {
        if (listener != null) {
            listener.onReviewRequestClick(reviewRequest);
        }
    }

    @Override
    public void onScreenshotRequestClick(RequestScreenshotMessageDM screenshotRequest) {
        if (listener != null) {
            listener.onScreenshotRequestClick(screenshotRequest);
        }
    }

    @Override
    public void onPositionAction(int position) {
        if (listener != null) {
            final MessageDM message = getItem(position);
            listener.onMessageClick(message);
        }
    }

    @Override
    public void onScreenshotClick(ScreenshotMessageDM screenshot) {
        if (listener != null) {
            listener.onScreenshotClick(screenshot);
        }
    }

    @Override
    public void onAttachmentClick(AdminAttachmentMessageDM attachment) {
        if (listener != null) {
            listener.onAttachmentClick(attachment);
        }
    }

    @Override
    public void onImageClick(AdminImageAttachmentMessageDM image) {
        if (listener != null) {
            listener.onImageClick(image);
        }
    }

    /**
     * Picks the notification from the old and new state so that only row 0 is inserted, removed or
     * redrawn, never the whole list.
     */
    public void setHistoryState(final HistoryState state) {
        // A null state is ignored and the current one is kept.
        if (state == null) return;
        if (historyState != state) {
            // NONE to another state adds row 0, another state to NONE removes it, and a change
            // between two other states only redraws it.
            if (historyState == HistoryState.NONE) {
                historyState = state;
                // The field is assigned before each notify call so that getItemCount already
                // reflects the new row when RecyclerView asks.
                notifyItemInserted(0);
            } else if (state == HistoryState.NONE) {
                historyState = state;
                notifyItemRemoved(0);
            } else {
                historyState = state;
                notifyItemChanged(0);
            }
        }
    }

    /**
     * Only a real change sends a notification; setting the same value twice does nothing.
     */
    public void setAgentTyping(final boolean isTyping) {
        if (agentTyping != isTyping) {
            agentTyping = isTyping;
            if (isTyping) {
                // The position includes the history row, so it matches the typing row.
                notifyItemRangeInserted(getHistoryCount() + items.size(), 1);
            } else {
                // Removal uses the same position as insertion, because the typing row always sits
                // directly after the messages.
                notifyItemRangeRemoved(getHistoryCount() + items.size(), 1);
            }
        }
    }

    /**
     * A null state is stored as NONE; the whole list is refreshed because the footer row can
     * appear, vanish or change, and its position depends on the typing row.
     */
    public void setFooterState(final FooterState reviewState) {
        footerState = (reviewState != null) ? reviewState : FooterState.NONE;
        notifyDataSetChanged();
    }

    /**
     * Example: no history, 3 messages, typing on, footer on; position 3 gives last 0 (typing) and
     * position 4 gives last 1 (footer); with typing off, position 3 is the footer.
     */
    private int getFooterViewType(int position) {
        final int last = position - (getHistoryCount() + getItemsCount());
        final boolean footerEnabled = (footerState != FooterState.NONE);

        switch (last) {
            case 0:
                if (agentTyping) {
                    return ConversationViewType.AGENT_TYPING_FOOTER.key;
                } else if (footerEnabled) {
                    return ConversationViewType.CONVERSATION_FOOTER.key;
                }
                break;
            case 1:
                if (footerEnabled) {
                    return ConversationViewType.CONVERSATION_FOOTER.key;
                }
                break;
        }
        // Returned when the offset past the messages matches none of the trailing rows.
        return -1;
    }

    /**
     * Works only for message rows; positions of the extra rows give an index outside the list.
     */
    private MessageDM getItem(final int position) {
        // items does not take into account of the extra
        // element that represent the history loading state.
        int idx = position - getHistoryCount();
        return items.get(idx);
    }

    /**
     * Gives 0, 1 or 2 trailing rows: one for typing and one for the footer.
     */
    private int getFooterCount() {
        int count = 0;
        if (agentTyping) {
            count++;
        }
        if (footerState != FooterState.NONE) {
            count++;
        }
        return count;
    }

    /**
     * The history row counts as 1 whenever any state other than NONE is set.
     */
    private int getHistoryCount() {
        return (historyState != HistoryState.NONE) ? 1 : 0;
    }

    private int getHistoryViewType() {
        return ConversationViewType.HISTORY_LOADING_VIEW.key;
    }

    /**
     * Counts messages only, not the history, typing or footer rows.
     */
    public int getItemsCount() {
        return items.size();
    }
}
