/*
 * RecyclerView adapter that merges two inputs, a list of ISO codes and the server's jurisdictions,
 * into one row list, rebuilt whenever either input changes. The selection is kept as an ISO code
 * and compared case-insensitively at bind time. Taps are pushed into a PublishSubject that callers
 * read through selectionObservable.
 */
package io.parking.core.ui.widgets.country

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.data.jurisdiction.Jurisdiction
import io.parking.core.ui.animation.getFlagDrawable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The country picker's list: the operator's common countries first, then every country the server
 * knows, each row with its flag and name, the selected one checked. A tap emits the row's ISO code.
 */
class CountryListAdapter(private val activity: Activity, private var selectedIso: String) :
    RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    /**
     * A PublishSubject delivers each tap only to subscribers present at that moment; nothing is
     * replayed to a later subscriber.
     */
    private val selectionSubject = PublishSubject.create<String>()

    val selectionObservable: Observable<String> = selectionSubject

    private var countryCodes: List<String> = listOf()
    private var jurisdictions: List<Jurisdiction> = listOf()
    private var rows: List<Jurisdiction> = listOf()

    fun setCountryCodes(codes: List<String>) {
        countryCodes = codes
        updateRows()
    }

    fun setJurisdictions(jurisdictions: List<Jurisdiction>) {
        this.jurisdictions = jurisdictions
        updateRows()
    }

    /**
     * All rows are rebound because the previously checked row and the new one can be anywhere in
     * the list.
     */
    fun setSelectedIso(iso: String) {
        selectedIso = iso
        notifyDataSetChanged()
    }

    // Common countries are only listed once their names are known from the jurisdictions.
    private fun updateRows() {
        // Each code is matched case-insensitively to the first jurisdiction with that code, and
        // codes with no match are dropped. A common country then appears twice, once at the top
        // and again in the full list. For example, codes [us, ca] with jurisdictions [CA, FR, US]
        // give rows US, CA, CA, FR, US.
        val common = countryCodes.mapNotNull { code -> jurisdictions.firstOrNull { it.code.equals(code, true) } }
        rows = common + jurisdictions
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_country_list_row, parent, false)
    )

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(rows[position])
    }

    inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(country: Jurisdiction) {
            itemView.findViewById<ImageView>(R.id.countryRowFlag).setImageDrawable(getFlagDrawable(activity, country.code))
            itemView.findViewById<TextView>(R.id.countryRowName).text = country.name
            itemView.findViewById<View>(R.id.countryRowSelected).visibility =
                if (country.code.equals(selectedIso, true)) View.VISIBLE else View.INVISIBLE
            itemView.setOnClickListener { selectionSubject.onNext(country.code) }
        }
    }
}
