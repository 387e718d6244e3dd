/*
 * Edits or deletes an existing vehicle whose id arrives in the args bundle under "id". The
 * getVehicle observer drives the screen: on each emission it fills the fields, rebinds the save
 * button to the latest data, reapplies typed text from savedViewState and hands any jurisdiction
 * chosen in the search screen to the view model. The view model's result LiveData then drives the
 * state/province label. Saving happens only when hasChanges finds a difference; deleting and
 * saving both pop this controller on success.
 */
package io.parking.core.ui.vehicle.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.bindings.primary.JurisdictionSearchFragment
import io.parking.core.ui.bindings.primary.JurisdictionSearchResult
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.removeWhiteSpace
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.web.applyHorizontalTransition
import io.parking.core.utils.keyboard.FocusHelper
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class EditVehicleController : BaseController {

  override val tag = "account_edit_vehicle"

  /**
   * Kept from onRestoreViewState so the getVehicle observer can reapply the user's typed text
   * after populateFields has overwritten it with server values.
   */
  private var savedViewState: Bundle? = null
  private val licPlateKey = "licPlate"
  private val nicknameKey = "nickname"

  companion object Factory {
    /**
     * The id is read back through args.getLong("id") for both loading and deleting.
     */
    fun create(id: Long, target: Controller): EditVehicleController {
      val bundle = Bundle()
      bundle.putLong("id", id)
      return EditVehicleController(bundle).also {
        it.targetController = target
      }
    }
  }

  @Inject
  lateinit var viewModel: VehicleEditViewModel

  /**
   * Set by the search subscription but read only inside the getVehicle observer, so it reaches the
   * view model when that observer next receives a value.
   */
  private var selectedResult: JurisdictionSearchResult? = null

  private var stateClicks: Disposable? = null

  constructor() : super()
  constructor(args: Bundle) : super(args)

  override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
    return inflater.inflate(R.layout.view_edit_vehicle, container, false)
  }

  override fun initViews() {
    super.initViews()
    // Injection happens here, before onViewCreated reads viewModel.
    FragmentInjector.inject(this)
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)

    // Adjust-pan is set again after returning from the search screen, which is why
    // showJurisdictionSearch repeats it.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    val toolbar = view.findViewById<Toolbar>(ViewIds.editVtoolbar)
    bindToolbar(toolbar)
    toolbar.setNavigationOnClickListener { popController() }

    // Created once per view and disposed in onDestroyView, so only one click handler is active.
    stateClicks = view.findViewById<LinearLayout>(ViewIds.editVehicleStateProvince)
        .throttledClicks()
        .subscribe {
          showJurisdictionSearch()
        }

    viewModel
        .getVehicle(args.getLong("id"))
        .observe(this, Observer<Resource<Vehicle>> { response ->
          when (response.status) {
            Status.SUCCESS -> {
              response.data?.run {
                populateFields(this)
              }
            }
            Status.ERROR -> {
              // A 404 means the vehicle no longer exists, so the screen tells the user and closes
              // instead of showing data.
              if (response.error?.code == 404) {
                showMessage(R.string.error_vehicle_deleted)
                popController()
              } else {
                // Other errors still show cached data when the resource carries any; only a
                // failure with no data closes the screen.
                val data = response.data
                if (data != null) {
                  populateFields(data)
                } else {
                  showServerError()
                  popController()
                }
              }
            }
            else -> {
              // Do nothing
            }
          }

          // Runs on every emission, LOADING included; setOnClickListener replaces the previous
          // listener, so save always uses the latest data, and does nothing while that data is
          // null.
          attachSaveListener(view, response.data)

          // Applied after populateFields so saved text wins over the loaded values.
          savedViewState?.run {
            getString(licPlateKey)?.let { licPlate ->
              view.findViewById<TextInputEditText>(ViewIds.editLicensePlateEditText)
                  ?.setText(licPlate, TextView.BufferType.EDITABLE)
            }
            getString(nicknameKey)?.let { nickname ->
              view.findViewById<TextInputEditText>(ViewIds.editNicknameEditText)
                  ?.setText(nickname, TextView.BufferType.EDITABLE)
            }
          }
          // The chosen jurisdiction is pushed to the view model, whose result observer updates the
          // label; focus then moves to the nickname input.
          selectedResult?.run {
            viewModel.setResult(this)
            FocusHelper.focusAndShowKeyboard(
                activity as Context,
                view.findViewById<TextInputLayout>(ViewIds.editVehicleNicknameInput)
            )
            view.findViewById<TextInputLayout>(ViewIds.editVehicleNicknameInput)?.requestFocus()
          }
        })

    // A null result clears the label, since the text is set from result?.toString().
    viewModel
        .result
        .observe(this, Observer<JurisdictionSearchResult?> { result ->
          view.findViewById<TextView>(ViewIds.editStateProvinceTextView)?.text = result?.toString()
        })

    // The delete result is observed with this controller as lifecycle owner, so the callback stops
    // once the controller's lifecycle ends.
    view.findViewById<Button>(ViewIds.deleteVehicleButton).setOnClickListener {
      analytics.logEvent("account_edit_vehicle_delete")
      viewModel
          .deleteVehicle(args.getLong("id"))
          .observe(this, Observer<Resource<Vehicle>> { response ->
            when (response?.status) {
              Status.SUCCESS -> {
                activity?.apply {
                  showNotifications(
                      NotificationConfig(message = resources.getString(R.string.vehicle_deleted))
                  )
                }
                popController()
              }
              Status.ERROR -> {
                showMessage(R.string.vehicle_deleting_failed)
              }
              else -> {
                // Do nothing
              }
            }
          })
    }
  }

  /**
   * Pushes the search screen and subscribes to its querySubject; a pick stores the result,
   * restores adjust-pan and pops the search screen. The subscription goes into disposables rather
   * than stateClicks.
   */
  private fun showJurisdictionSearch() {
    val result = JurisdictionSearchFragment()
    val transaction = RouterTransaction.with(result)

    transaction.applyHorizontalTransition(true)
    router.pushController(transaction)

    disposables.addDisposable(
        result.querySubject.subscribe { searchResult ->
          selectedResult = searchResult
          activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
          result.popController()
        }
    )
  }

  /**
   * Assigned only in populateFields; reading it before the first successful or cached load would
   * throw.
   */
  private lateinit var searchResult: JurisdictionSearchResult

  private fun populateFields(vehicle: Vehicle) {
    // The third argument keeps the part after the first hyphen, so "US-CA" gives "CA"; a
    // subdivision with no hyphen gives an empty string.
    searchResult = with(vehicle.jurisdiction) {
      if (subdivision == null) {
        JurisdictionSearchResult(name, countryCode, null)
      } else {
        JurisdictionSearchResult(name, countryCode, subdivision?.split("-")?.getOrElse(1) { "" })
      }
    }

    // Populate fields
    view?.run {
      findViewById<TextInputEditText>(ViewIds.editLicensePlateEditText)?.setText(
          vehicle.licensePlateNumber,
          TextView.BufferType.EDITABLE
      )
    }

    view?.run {
      findViewById<TextView>(ViewIds.editStateProvinceTextView)?.setText(searchResult.toString())
    }
    view?.run {
      findViewById<TextInputEditText>(ViewIds.editNicknameEditText)?.setText(
          vehicle.nickname,
          TextView.BufferType.EDITABLE
      )
    }
  }

  /**
   * The plate has its whitespace removed before saving, so "AB 123" is sent as "AB123"; the
   * nickname is sent as typed.
   */
  private fun attachSaveListener(view: View, vehicle: Vehicle?) {
    view.findViewById<Button>(ViewIds.editSaveVehicleButton).setOnClickListener {
      val licensePlateText =
        view.findViewById<TextInputEditText>(ViewIds.editLicensePlateEditText).text.toString().removeWhiteSpace()
      val nicknameText = view.findViewById<TextInputEditText>(ViewIds.editNicknameEditText).text.toString()

      // A null vehicle skips the update even when hasChanges reports a difference.
      if (hasChanges(vehicle, view)) {
        vehicle?.run {
          analytics.logEvent("account_edit_vehicle_save")
          viewModel
              .updateVehicle(vehicle.id, licensePlateText, nicknameText)
              .observe(this@EditVehicleController, Observer<Resource<Vehicle>> {
                when (it?.status) {
                  Status.SUCCESS -> {
                    activity?.apply {
                      showNotifications(
                          NotificationConfig(message = resources.getString(R.string.vehicle_edited))
                      )
                    }
                    popController()
                  }
                  Status.ERROR -> {
                    showMessage(R.string.vehicle_update_failed)
                  }
                  else -> {
                    // Do nothing
                  }
                }
              })
        }
      }
    }
  }

  /**
   * Compares the loaded plate, the jurisdiction's string form and the nickname with the field
   * values, the plate after whitespace removal; any single difference counts as a change.
   */
  private fun hasChanges(vehicle: Vehicle?, view: View): Boolean {
    val licPlate = vehicle?.licensePlateNumber
    val vehicleState = vehicle?.jurisdiction.toString()
    val nickname = vehicle?.nickname

    val licensePlateText =
      view.findViewById<TextInputEditText>(
          ViewIds.editLicensePlateEditText).text.toString().removeWhiteSpace()

    val vehicleStateText = view.findViewById<TextView>(ViewIds.editStateProvinceTextView).text
    val nicknameText = view.findViewById<TextInputEditText>(ViewIds.editNicknameEditText).text.toString()

    return licPlate != licensePlateText || vehicleState != vehicleStateText || nickname != nicknameText
  }

  /**
   * The click subscription is disposed before super so no handler outlives the view it was bound
   * to.
   */
  override fun onDestroyView(view: View) {
    stateClicks?.dispose()
    stateClicks = null
    super.onDestroyView(view)
  }

  /**
   * Raw field text is saved, without whitespace removal, so the user sees exactly what they typed
   * after restore.
   */
  override fun onSaveViewState(view: View, outState: Bundle) {
    super.onSaveViewState(view, outState)

    val licPlate = view.findViewById<TextInputEditText>(ViewIds.editLicensePlateEditText)?.text?.toString()
    outState.putString(licPlateKey, licPlate)

    val nickname = view.findViewById<TextInputEditText>(ViewIds.editNicknameEditText)?.text?.toString()
    outState.putString(nicknameKey, nickname)
  }

  /**
   * The bundle is only stored here; the getVehicle observer applies it once the vehicle data
   * arrives.
   */
  override fun onRestoreViewState(view: View, savedViewState: Bundle) {
    super.onRestoreViewState(view, savedViewState)

    this.savedViewState = savedViewState
  }
}
