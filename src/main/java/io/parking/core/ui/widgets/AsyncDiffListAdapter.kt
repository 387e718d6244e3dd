/*
 * Queues list submissions and refresh requests and applies them one at a time to a RecyclerView
 * adapter. A non-empty list is diffed against the current items with DiffUtil on an AsyncTask, and
 * the result is dispatched as fine-grained notifications. The head of pendingUpdates is always the
 * update in flight. Each finished update calls processNextUpdate, which pops it and starts the
 * next. Subclasses supply item identity and content equality, and can push element events to
 * observers through eventSubject.
 */
package io.parking.core.ui.widgets

import android.annotation.SuppressLint
import android.os.AsyncTask
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.ArrayDeque
import java.util.Queue

abstract class AsyncDiffListAdapter<T, E> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The head is the update being applied; anything behind it waits until processNextUpdate pops
     * the head.
     */
    private val pendingUpdates: Queue<PendingUpdate> = ArrayDeque()

    /**
     * Replaced only when an update is applied, so getItemCount reflects the last applied list, not
     * the last submitted one.
     */
    var items: List<T>? = null
        private set

    // Subclasses emit element events through the protected PublishSubject;
    // outside code can only observe them through [events].
    protected val eventSubject: PublishSubject<E> = PublishSubject.create()
    val events: Observable<E> = eventSubject

    protected abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    protected abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    /**
     * Subclasses can override this to change the reported count; the diff callback uses it for the
     * new list size as well.
     */
    open fun countItems(items: List<T>?) = items?.size ?: 0

    final override fun getItemCount(): Int {
        return countItems(items)
    }

    /**
     * Null becomes an empty list. Example: submit A, which starts a diff, then submit B while it
     * runs; the queue is [A, B], so B waits until A's onPostExecute pops A and dispatches B.
     */
    fun submitList(items: List<T>?) {
        val itemsToUse = items ?: arrayListOf()
        val pendingUpdate = PendingUpdate(itemsToUse, UpdateType.DATA)
        pendingUpdates.add(pendingUpdate)
        if (pendingUpdates.size > 1) return
        dispatchUpdate(pendingUpdate)
    }

    fun refresh() {
        val pendingUpdate = PendingUpdate(null, UpdateType.REFRESH)
        pendingUpdates.add(pendingUpdate)
        if (pendingUpdates.size > 1) return
        dispatchUpdate(pendingUpdate)
    }

    /**
     * Pops the finished head, then dispatches the new head if there is one. It must run exactly
     * once per dispatched update, or the queue stalls or skips an entry.
     */
    private fun processNextUpdate() {
        pendingUpdates.remove()
        if (pendingUpdates.size > 0) {
            dispatchUpdate(pendingUpdates.peek())
        }
    }

    @SuppressLint("StaticFieldLeak")
    private fun dispatchUpdate(update: PendingUpdate) {
        if (update.type == UpdateType.REFRESH) {
            notifyDataSetChanged()
            processNextUpdate()
            return
        }

        val newItems = update.items
        if (items == null && newItems == null) {
            processNextUpdate()
            return
        }

        // Only a non-empty new list is diffed; execution continues in
        // DiffCalculationTask.onPostExecute.
        if (newItems != null && newItems.isNotEmpty()) {
            DiffCalculationTask(newItems, items).execute()
            return
        }

        // An empty list is applied at once, without a diff, followed by a full
        // notifyDataSetChanged.
        this.items = newItems
        notifyDataSetChanged()
        processNextUpdate()
    }

    private inner class PendingUpdate(val items: List<T>?, val type: UpdateType)

    private enum class UpdateType {
        DATA,
        REFRESH
    }

    @SuppressLint("StaticFieldLeak")
    private inner class DiffCalculationTask(private val newItems: List<T>, private val oldItems: List<T>?) :
            AsyncTask<Void, Void, DiffUtil.DiffResult>() {

        /**
         * Runs off the main thread, so the subclass equality overrides are called there too.
         */
        override fun doInBackground(vararg voids: Void?): DiffUtil.DiffResult {
            return DiffUtil.calculateDiff(DiffUtilCallback())
        }

        /**
         * Runs on the main thread. Items is swapped before the notifications go out, so rebinding
         * sees the new list.
         */
        override fun onPostExecute(diffResult: DiffUtil.DiffResult) {
            items = newItems
            diffResult.dispatchUpdatesTo(this@AsyncDiffListAdapter)
            processNextUpdate()
        }

        private inner class DiffUtilCallback : DiffUtil.Callback() {
            override fun getNewListSize(): Int = countItems(newItems)

            /**
             * Read through itemCount, that is countItems(items); items still holds the old list
             * until onPostExecute.
             */
            override fun getOldListSize(): Int = itemCount

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // A position outside oldItems, or a null element, yields false rather than an
                // exception.
                val oldItemToCompare = oldItems?.getOrNull(oldItemPosition)
                val newItemToCompare = newItems.getOrNull(newItemPosition)

                return if (oldItemToCompare != null && newItemToCompare != null) {
                    areItemsTheSame(oldItemToCompare, newItemToCompare)
                } else false
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItemToCompare = oldItems?.getOrNull(oldItemPosition)
                val newItemToCompare = newItems.getOrNull(newItemPosition)

                return if (oldItemToCompare != null && newItemToCompare != null) {
                    areContentsTheSame(oldItemToCompare, newItemToCompare)
                } else false
            }
        }
    }
}
