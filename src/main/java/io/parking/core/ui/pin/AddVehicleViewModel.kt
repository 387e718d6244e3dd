/*
 * Backs the add-vehicle screen: it loads the country list once at construction, lets the UI pick a
 * jurisdiction either directly or by country and subdivision codes, and submits a new vehicle for
 * it. selectJurisdiction and selectResult both write _selectedResult, which addVehicle later
 * reads, so a selection has to be made before addVehicle is called. The loading and error LiveData
 * are updated as a side effect of mapping the repository's add result.
 */
package io.parking.core.ui.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.jurisdiction.Jurisdiction
import io.parking.core.data.jurisdiction.JurisdictionRepository
import io.parking.core.data.jurisdiction.Subdivision
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.VehicleRepository
import io.parking.core.ui.bindings.primary.JurisdictionSearchResult
import io.parking.core.utils.ifNotNull

class AddVehicleViewModel(
    private val vehicleRepository: VehicleRepository,
    jurisdictionRepo: JurisdictionRepository
) : ViewModel() {

  enum class ErrorKind {
    NONE,
    SERVER
  }

  /**
   * postValue is asynchronous, so observers see null until the main thread applies false.
   */
  private val isLoading = MutableLiveData<Boolean>().apply { this.postValue(false) }
  private var _selectedResult = MutableLiveData<JurisdictionSearchResult>()
  private var _errorKind = MutableLiveData<ErrorKind>()

  private var _jurisdictions: LiveData<Resource<List<Jurisdiction>>>

  init {
    _jurisdictions = jurisdictionRepo.loadCountries()
  }

  fun getLoading(): MutableLiveData<Boolean> {
    return isLoading
  }

  fun getSelectedResult(): MutableLiveData<JurisdictionSearchResult> {
    return _selectedResult
  }

  fun getErrorKind(): MutableLiveData<ErrorKind> {
    return _errorKind
  }

  fun getJurisdictions(): LiveData<Resource<List<Jurisdiction>>> {
    return _jurisdictions
  }

  fun selectResult(result: JurisdictionSearchResult) {
    _selectedResult.value = result
  }

  /**
   * Throws if no result has been selected, because of the !! on the chosen code. The mapping below
   * runs only while the returned LiveData is observed, so loading and error state change only for
   * an active caller.
   */
  fun addVehicle(nickname: String?, licensePlateNumber: String): LiveData<Resource<Vehicle>> {
    // Prefer the qualified code, fall back to the display code.
    val selectedJurisdiction =
        (_selectedResult.value?.qualifiedCode ?: _selectedResult.value?.displayCode)!!

    return Transformations.map(
        vehicleRepository.addNew(selectedJurisdiction, licensePlateNumber, nickname)
    ) { resource ->
      when (resource.status) {
        Status.LOADING -> isLoading.postValue(true)
        Status.ERROR -> {
          isLoading.postValue(false)
          // Only error codes 400 through 500 set SERVER; a 503 or a missing error leaves the
          // previous kind in place.
          if (resource.error?.code in 400..500) {
            _errorKind.postValue(ErrorKind.SERVER)
          }
        }
        else -> {
          isLoading.postValue(false)
          _errorKind.postValue(ErrorKind.NONE)
        }
      }
      resource
    }
  }

  /**
   * Selects the jurisdiction for the given country and subdivision codes.
   */
  fun selectJurisdiction(countryCode: String, subdivisionCode: String?) {
    // Nothing is selected when the country list has not loaded or has no matching code. A matching
    // subdivision wins; otherwise the elvis branch selects the country itself.
    val jurisdiction = findJurisdiction(countryCode)
    ifNotNull(findSubdivision(subdivisionCode, jurisdiction), subdivisionCode) { subdivision, s ->
      selectResult(JurisdictionSearchResult(subdivision.name, s, countryCode))
    } ?: jurisdiction?.run {
      selectResult(JurisdictionSearchResult(name, code, null))
    }
  }

  private fun findJurisdiction(code: String): Jurisdiction? {
    return _jurisdictions.value?.data?.firstOrNull { it.code == code }
  }

  private fun findSubdivision(code: String?, jurisdiction: Jurisdiction?): Subdivision? {
    // Subdivision codes are compared by their part after the first hyphen, so "US-CA" matches a
    // code of "CA".
    return jurisdiction?.subdivisions?.firstOrNull {
      val separatorIndex = it.code.split("-")
      code == separatorIndex.getOrElse(1) { "" }
    }
  }

}
