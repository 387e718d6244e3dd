/*
 * Creates and fills the history-loading row, switching it between hidden, a loading spinner, and
 * an error view with retry, based on a HistoryState. A tap on the retry view goes through the
 * holder to the RetryListener set on the adapter.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.LayoutIds;
import app.drawable.ViewIds;
import app.drawable.conversation.view.model.HistoryState;
import com.helpshift.support.util.ScreenUtils;

public class LoadingStateAdapter {
    public interface RetryListener {
        void retry();
    }

    private Context context;
    private RetryListener listener;

    public LoadingStateAdapter(Context context) {
        this.context = context;
    }

    public LoadingViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.hs__history_loading_view_layout, parent, false);
        return new LoadingViewHolder(itemView);
    }

    /**
     * The flags start as row shown with both sub-states hidden. LOADING shows the spinner state,
     * ERROR shows the error state, and NONE hides the whole row; any other value keeps the
     * defaults, a visible row with neither state. Example: ERROR gives layout VISIBLE, loading
     * GONE, error VISIBLE. A null state throws NullPointerException at the switch.
     */
    public void bindState(LoadingViewHolder holder, HistoryState state) {
        boolean loadingViewVisible = true;
        boolean loadingStateVisible = false;
        boolean errorStateVisible = false;

        switch (state) {
            case LOADING:
                loadingViewVisible = true;
                loadingStateVisible = true;
                break;
            case ERROR:
                loadingViewVisible = true;
                errorStateVisible = true;
                break;
            case NONE:
                loadingViewVisible = false;
                break;
        }

        holder.historyLoadingLayout.setVisibility(loadingViewVisible ? View.VISIBLE : View.GONE);
        holder.loadingStateView.setVisibility(loadingStateVisible ? View.VISIBLE : View.GONE);
        holder.errorStateView.setVisibility(errorStateVisible ? View.VISIBLE : View.GONE);
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    /**
     * An inner class rather than a static one, so it can read the adapter's context and its
     * current listener.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final private View historyLoadingLayout;
        final private View loadingStateView;
        final private View errorStateView;
        final private View retryView;
        final private ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            historyLoadingLayout = itemView.findViewById(ViewIds.history_loading_layout_view);
            loadingStateView = itemView.findViewById(ViewIds.loading_state_view);
            errorStateView = itemView.findViewById(ViewIds.loading_error_state_view);
            (retryView = itemView.findViewById(ViewIds.loading_error_tap_to_retry)).setOnClickListener(this);
            progressBar = (ProgressBar) itemView.findViewById(ViewIds.loading_progressbar);
            ScreenUtils.setAccentColor(context, progressBar.getIndeterminateDrawable());
        }

        @Override
        public void onClick(View v) {
            // The listener is read at tap time, so one set after binding still takes effect. With
            // no listener set, the tap does nothing.
            if (listener != null) {
                listener.retry();
            }
        }
    }
}
