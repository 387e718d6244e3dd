package io.parking.core.ui.widgets.notification

import android.app.Activity
import android.view.ViewGroup
import java.util.LinkedList
import java.util.Queue
import java.util.WeakHashMap

/**
 *
 * Usage example:
 *
 * Activity:
 *     private val nq = NotificationQueue(this)
 *
 * Location update thread:
 *      nq.enqueue(NotificationConfig.warning("You're near the edge of an active parking zone"))
 *              .showIfIdle()
 *
 * Booking thread:
 *      nq.dismissByTag("booking")
 *      nq.enqueue(NotificationConfig.warning("Booking Confirmed"))
 *              .showIfIdle()
 *
 *  (This drops any queued notification with the 'booking' tag and dismisses the current one if it has that tag)
 *
 */
class NotificationQueue(
        private val activity: Activity,
        private val onShow: (() -> Unit)? = null,
        private val onEmpty: (() -> Unit)? = null,
        /** Time in ms after which a notification can be enqueued again if it was already enqueued */
        private val dedupWindow: Long = 2000
) {
    /**
     * FIFO of configs waiting to be shown; the one on screen is not in it but in current.
     */
    private val queue: Queue<NotificationConfig> = LinkedList<NotificationConfig>()
    private var current: NotificationView? = null
    /**
     * Keyed by hash text, so equal configs, which share one hash, share one entry; entries are
     * never removed explicitly.
     */
    private val recentShown: MutableMap<String, Long> = WeakHashMap()


    fun enqueue(vararg configs: NotificationConfig): NotificationQueue {
        val now = System.currentTimeMillis()
        val toEnqueue = ArrayList<NotificationConfig>()
        for (config in configs) {
            // Any configs with the same hash collide here, so an unequal config with the same hash
            // is also suppressed within the window.
            val key = "${config.hashCode()}"
            val existingTime = recentShown[key]
            // The boundary counts as a duplicate: with a 2000 ms window, a repeat after exactly
            // 2000 ms is dropped and one after 2001 ms is queued.
            if (existingTime != null && now - existingTime <= dedupWindow) {
                continue
            }
            // Refreshed only when accepted, so repeats inside the window do not extend it.
            recentShown[key] = now
            toEnqueue.add(config)
        }
        queue.addAll(toEnqueue)
        return this
    }

    fun showIfIdle() {
        // Only starts the chain; after that, each dismissal calls showNext through the onDismissed
        // callback.
        if (queue.isNotEmpty() && current == null) {
            onShow?.invoke()
            showNext()
        }
    }

    fun dismissByTag(tag: String?) {
        if (tag != null) {
            queue.removeAll { it.tag == tag }
            if (current?.tag == tag) {
                current?.dismiss()
            }
        }
        else {
            current?.dismiss()
        }
    }

    private fun showNext() {
        // An empty queue ends the chain: clearing current lets the next showIfIdle start again.
        if (queue.peek() == null) {
            current = null
            onEmpty?.invoke()
        }
        else {
            show(queue.poll())
        }
    }

    private fun show(config: NotificationConfig) {
        val notificationView = NotificationView.create(activity, config) { showNext() }
        current = notificationView
        // Added to the activity's root content view, so it draws over the screen content.
        activity.findViewById<ViewGroup>(android.R.id.content).addView(notificationView)

    }
}
