/*
 * Builds a NetworkBoundResource for the jurisdiction list. Its hooks read the cached rows, decide
 * whether to fetch, call JurisdictionService and save the response. The caller observes the result
 * as LiveData of Resource.
 */
package io.parking.core.data.jurisdiction

import androidx.lifecycle.LiveData
import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.Resource

class JurisdictionRepository(
  val appExecutors: AppExecutors,
  val dao: JurisdictionDao,
  val service: JurisdictionService
) {

    fun loadCountries(): LiveData<Resource<List<Jurisdiction>>> {
        return object : NetworkBoundResource<List<Jurisdiction>, List<Jurisdiction>>(appExecutors) {
            override fun saveCallResult(item: List<Jurisdiction>) {
                // Stamps each item with the current time, which loadFromDb later compares with
                // cachePolicy.minValidTime, so rows that were just saved pass that filter.
                for (jurisdiction in item) {
                    jurisdiction.updated = System.currentTimeMillis()
                }
                dao.insert(item)
            }

            override fun shouldFetch(data: List<Jurisdiction>?): Boolean {
                // A non-empty cached list is used as it is. Because getAll already drops stale
                // rows, a cache that is entirely stale arrives here empty and triggers a fetch.
                return data == null || data.isEmpty()
            }

            override fun loadFromDb(): LiveData<List<Jurisdiction>> {
                return dao.getAll(cachePolicy.minValidTime())
            }

            override fun createCall() = service.getJurisdictions()
        }.asLiveData()
    }
}
