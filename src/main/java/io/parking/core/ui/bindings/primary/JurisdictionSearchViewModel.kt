/*
 * Holds the loaded jurisdictions and the current query for the search screen and turns them into
 * filtered results. countries maps the repository's country load and moves the chosen country to
 * the front. The fragment passes that list in with setJurisdictions and each term with setQuery,
 * which flattens countries into subdivision or country entries and keeps those whose label
 * contains the term. Results are posted, so observers receive them on the main thread afterwards.
 */
package io.parking.core.ui.bindings.primary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.jurisdiction.Jurisdiction
import io.parking.core.data.jurisdiction.JurisdictionRepository

class JurisdictionSearchViewModel(
    jurisdictionRepo: JurisdictionRepository
) : ViewModel() {
    /**
     * Null until setJurisdictions is called; setQuery clears the results while it stays null.
     */
    private var jurisdictions: List<Jurisdiction>? = null
    private var query: String = ""
    private val resultsLiveData = MutableLiveData<List<JurisdictionSearchResult>>()
    val results: MutableLiveData<List<JurisdictionSearchResult>>
        get() = resultsLiveData
    /**
     * A resource whose data is null maps to null, so observers get null instead of its status.
     */
    val countries = Transformations.map(jurisdictionRepo.loadCountries()) { resource ->
        resource?.let {
            it.data?.let { jurisdictions ->
                Resource(it.status, prioritizeCountry(jurisdictions), it.message, it.error)
            }
        }
    }
    /**
     * Read by prioritizeCountry each time countries emits, so it must be set before the first
     * emission to take effect.
     */
    private var countryCode: String = "US"

    fun setCountryCode(value: String) {
        countryCode = value
    }

    fun setQuery(value: String) {
        query = value
        // Filters against the last list given to setJurisdictions.
        filterResults(query, jurisdictions)
    }

    fun setJurisdictions(list: List<Jurisdiction>?) {
        jurisdictions = list
    }

    fun filterResults(text: String, list: List<Jurisdiction>?) {
        if (list == null) {
            clearResults()
        } else {
            resultsLiveData.postValue(list
                .flatMap { country ->
                    country.subdivisions?.map { sub ->
                        JurisdictionSearchResult(sub.name, sub.code.split("-").getOrElse(1) { "" }, country.code)
                    } ?: listOf(JurisdictionSearchResult(country.name, country.code, null))
                }
                .filter { it.toString().contains(text, ignoreCase = true) })
        }
    }

    // Moves the jurisdiction matching the current country code to the front of the list
    fun prioritizeCountry(list: List<Jurisdiction>): List<Jurisdiction> {
        // With no match the list is returned unchanged; otherwise only the first match is kept,
        // and other entries with that code are removed.
        return list.find { it.code == countryCode }?.let { usa ->
            arrayListOf(usa)
                .apply {
                    addAll(list.filter { it.code != countryCode })
                }
        } ?: list
    }

    fun clearResults() {
        resultsLiveData.postValue(listOf())
    }
}
