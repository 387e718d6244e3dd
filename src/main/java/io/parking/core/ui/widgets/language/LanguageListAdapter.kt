/*
 * RecyclerView adapter over a plain list of language codes. Each setter replaces its state and
 * rebinds every row, and taps go out through a PublishSubject exposed as selectionObservable.
 */
package io.parking.core.ui.widgets.language

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Locale

/**
 * The language picker's list: one row per enabled language code, named in that language, the
 * selected one checked. A tap emits the row's code.
 */
class LanguageListAdapter(private val activity: Activity) :
    RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder>() {

    private val selectionSubject = PublishSubject.create<String>()

    val selectionObservable: Observable<String> = selectionSubject

    private var languageCodes: List<String> = listOf()
    private var selectedCode: String = ""

    fun setLanguageCodes(codes: List<String>) {
        languageCodes = codes
        notifyDataSetChanged()
    }

    fun setSelectedCode(code: String) {
        selectedCode = code
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = languageCodes.size

    /**
     * Rows are inflated from the activity rather than from the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LanguageViewHolder(
        LayoutInflater.from(activity).inflate(R.layout.view_language_list_row, parent, false)
    )

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(languageCodes[position])
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(code: String) {
            // Each row shows the language's name in that same language, with the first letter
            // title-cased in that locale. For example, "de" shows "Deutsch" and "fr" turns
            // "français" into "Français".
            val locale = Locale(code)
            itemView.findViewById<TextView>(R.id.languageRowName).text =
                locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
            // Codes are compared case-insensitively, so a selected "EN" checks the "en" row.
            itemView.findViewById<View>(R.id.languageRowSelected).visibility =
                if (code.equals(selectedCode, true)) View.VISIBLE else View.INVISIBLE
            itemView.setOnClickListener { selectionSubject.onNext(code) }
        }
    }
}
