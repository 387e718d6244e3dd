/*
 * Watches a RecyclerView's scroll and reports reaching the top, reaching the bottom or leaving the
 * bottom to ScrollCallbacks, with each callback posted to the given Handler. A check runs when
 * scrolling stops and on the first onScrolled after each state change, and later onScrolled events
 * are skipped while the list keeps moving. "Bottom" means the last laid-out child is the last
 * adapter item.
 */
package com.helpshift.support.conversation;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollListener extends RecyclerView.OnScrollListener {
    private final ScrollCallbacks callbacks;
    private final Handler handler;
    /**
     * Set by the first onScrolled and cleared on every state change, so a continuous scroll runs
     * at most one check until its state changes.
     */
    private boolean isScrolling = false;

    public ScrollListener(Handler handler, ScrollCallbacks callbacks) {
        this.handler = handler;
        this.callbacks = callbacks;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Every state change allows the next onScrolled to check again; going idle also checks at
        // once.
        isScrolling = false;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkScrollPosition(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Skipped only when a check already ran and the list is still moving; an onScrolled while
        // idle, such as after a layout change, always checks.
        if (isScrolling && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        isScrolling = true;
        checkScrollPosition(recyclerView);
    }

    private void checkScrollPosition(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Starts true, so a list with no layout manager, no children or no position counts as
        // being at the bottom.
        boolean isBottomReached = true;

        if (layoutManager != null) {
            int itemCount = layoutManager.getItemCount();
            int childCount = layoutManager.getChildCount();

            if (childCount > 0) {
                View lastChild = layoutManager.getChildAt(childCount - 1);
                if (lastChild != null) {
                    int position = layoutManager.getPosition(lastChild);
                    if (position != RecyclerView.NO_POSITION) {
                        // With 10 items, a last visible child at position 9 means the bottom is
                        // reached, and position 7 means it is not.
                        isBottomReached = itemCount == position + 1;
                    }
                }
            }
        }

        // The top callback is independent of the bottom check and is posted whenever the list
        // cannot scroll up any further.
        if (!recyclerView.canScrollVertically(-1)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onTopReached();
                }
            });
        }

        // Exactly one of onBottomReached and onBottomLeft is posted per check, and it runs on the
        // handler after this callback returns.
        if (isBottomReached) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onBottomReached();
                }
            });
        }

        if (!isBottomReached) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onBottomLeft();
                }
            });
        }
    }

    /**
     * All callbacks run on the handler given to the constructor, not directly within
     * RecyclerView's scroll callbacks.
     */
    interface ScrollCallbacks {
        void onTopReached();

        void onBottomLeft();

        void onBottomReached();
    }
}
