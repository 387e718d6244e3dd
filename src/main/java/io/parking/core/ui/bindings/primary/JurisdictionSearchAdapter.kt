/*
 * Shows jurisdiction search results in a RecyclerView, highlighting the current query inside each
 * row's label and publishing a row's result on selectionSubject when it is tapped. Assigning
 * results replaces the whole list and rebinds every row, which is also when a changed query shows
 * up in the highlights.
 */
package io.parking.core.ui.bindings.primary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.ui.animation.highlightMatch
import io.reactivex.subjects.PublishSubject

class JurisdictionSearchAdapter : RecyclerView.Adapter<JurisdictionSearchAdapter.ResultViewHolder>() {

    /**
     * A PublishSubject keeps no history, so taps made before anyone subscribes are not delivered
     * later.
     */
    val selectionSubject = PublishSubject.create<JurisdictionSearchResult>()
    /**
     * Read only at bind time, so a new value appears once rows are rebound by the next assignment
     * to results.
     */
    var query: String = ""

    inner class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(resultJurisdiction: JurisdictionSearchResult) {
            itemView.findViewById<TextView>(ViewIds.searchResultLabel)
                .text = highlightMatch(resultJurisdiction.toString(), query)
            itemView.setOnClickListener {
                selectionSubject.onNext(resultJurisdiction)
            }
        }
    }

    var results: List<JurisdictionSearchResult> = listOf()
        set(value) {
            field = value
            // Redraws all rows without diffing, because the whole list is swapped in one step.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = results.size

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        holder.bind(results[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_jurisdiction_search_result,
            parent,
            false
        )
    )
}
