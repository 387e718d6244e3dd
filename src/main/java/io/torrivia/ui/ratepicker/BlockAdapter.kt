/*
 * Shows each Increment as a plain View whose width follows its duration and whose height is fixed,
 * and classifies each position by whether it starts or ends a run of equal blockIndex values.
 * setBlocks replaces the list and rebinds every row.
 */
package io.torrivia.ui.ratepicker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class BlockAdapter(context: Context) : RecyclerView.Adapter<BlockAdapter.BlockVH>() {

    enum class ViewType { HEAD, BODY, TAIL, COMBINED }

    class BlockVH(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(increment: Increment, factor: Float) {
            view.layoutParams.width = (factor*increment.duration).toInt()
        }
    }

    private var blocks = emptyList<Increment>()
    private val blockHeight = context.resources.getDimensionPixelOffset(R.dimen.rp_block_height)
    /**
     * The dimension is pixels per hour, so dividing by 60 gives pixels per minute; at 120px per
     * hour a 30-minute increment binds to 60px wide.
     */
    private val factor = context.resources.getDimension(R.dimen.rp_dp_per_hour)/60 //px per minute

    private fun isCombined(position: Int): Boolean = blocks.size == 1 || (isHead(position) && isTail(position))
    /**
     * With blockIndex values 0, 0, 1, position 0 is a head, 1 is a tail, and 2 is both, so it
     * reports COMBINED.
     */
    private fun isHead(position: Int): Boolean = position == 0 || (position > 0 && blocks[position].blockIndex != blocks[position - 1].blockIndex)
    private fun isTail(position: Int): Boolean = position == blocks.size - 1 || (position < blocks.size - 1 && blocks[position].blockIndex != blocks[position + 1].blockIndex)

    fun setBlocks(value: List<Increment>) {
        blocks = value
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            isCombined(position) -> ViewType.COMBINED.ordinal
            isHead(position) -> ViewType.HEAD.ordinal
            isTail(position) -> ViewType.TAIL.ordinal
            else -> ViewType.BODY.ordinal
        }
    }

    override fun onBindViewHolder(holder: BlockVH, position: Int) {
        holder.bind(blocks[position], factor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BlockVH(View(parent.context).apply {
                this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, blockHeight)
                // Uses the parent's height when the holder is created: a 200px parent and a 40px
                // block give an 80px offset.
                this.translationY = ((parent.measuredHeight / 2.0f) - blockHeight / 2) //center w.r.t y-axis
            })

    override fun getItemCount(): Int = blocks.size
}
