/*
 * Shows a bottom sheet that lists icon-and-text options passed in its arguments and reports the
 * tapped one to the activity. newInstance stores the option list as a serializable argument, and
 * onViewCreated reads it back, builds the adapter and subscribes to its click subject. A tap
 * publishes the option's text resource id, which is forwarded to the activity-scoped
 * BottomSheetOptionsViewModel before the sheet closes. The sheet also dismisses itself whenever it
 * pauses.
 */
package io.parking.core.ui.animation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.ui.base.SubjectRecyclerAdapter
import java.io.Serializable

/**
 * A sliding panel with a selection of [Option]s to select from.
 */
class OptionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Serializable so a list of options can be placed in the argument bundle; text is a string
     * resource id and also serves as the selection value.
     */
    data class Option(@DrawableRes val icon: Int, val text: Int) : Serializable

    private lateinit var adapter: OptionsAdapter
    private lateinit var bottomSheetOptionsListViewModel: BottomSheetOptionsViewModel
    private lateinit var options: List<Option>

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ) =
        inflater.inflate(R.layout.fragment_item_list_dialog, group, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val recycler: RecyclerView = view as RecyclerView
        recycler.layoutManager = LinearLayoutManager(context)

        // Scoped to the activity so the activity and this sheet share one view model instance;
        // without an activity, view setup fails with an exception.
        bottomSheetOptionsListViewModel = activity?.run {
            ViewModelProviders.of(this).get(BottomSheetOptionsViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        arguments?.let {
            // Entries that are not Option are dropped instead of failing the cast.
            options = (it.getSerializable(OPTIONS) as List<*>).filterIsInstance<Option>()
            adapter = OptionsAdapter(options)
            recycler.adapter = adapter
            adapter.observable.subscribe {
                bottomSheetOptionsListViewModel.select(it)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class OptionsAdapter(
        private val options: List<Option>
    ) : SubjectRecyclerAdapter<Int>() {

        override fun getItemCount(): Int = options.size

        override fun onCreateViewHolder(parent: ViewGroup, type: Int) =
            OptionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.fragment_twofactor_list_dialog_item,
                        parent, false
                    )
            )

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as OptionViewHolder).bind(options[position])
        }

        inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(option: Option) {
                itemView.findViewById<TextView>(ViewIds.text).text = getString(option.text)
                itemView.findViewById<ImageView>(ViewIds.icon)
                    .setImageDrawable(ContextCompat.getDrawable(itemView.context, option.icon))
                itemView.findViewById<TextView>(ViewIds.text).setOnClickListener {
                    // Only clicks on the text view emit, and the value sent is the text resource
                    // id, not the list position.
                    publishSubject.onNext(option.text)
                }
            }
        }
    }

    companion object {
        const val OPTIONS = "options"

        /**
         * Takes an ArrayList so the list can be stored with putSerializable.
         */
        fun newInstance(options: ArrayList<Option>) = OptionsBottomSheet().apply {
            arguments = Bundle().apply {
                putSerializable(OPTIONS, options)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }
}
