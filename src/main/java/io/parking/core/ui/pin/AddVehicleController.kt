/*
 * Runs the add-vehicle screen. It collects a licence plate, an optional nickname and a
 * jurisdiction picked on a pushed search screen, then submits them through AddVehicleViewModel.
 * initViews injects dependencies, preselects a jurisdiction from the bundle arguments once
 * jurisdictions load, and fetches an activity-scoped shared view model. onViewCreated wires
 * keyboard actions, throttled clicks and LiveData observers, and keeps the Rx subscriptions in
 * disposables. saveVehicle validates the input and calls addVehicle; on success it tells the
 * vehicle list to reload, shows a notification and pops this controller.
 */
package io.parking.core.ui.pin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.editorActions
import com.passportparking.mobile.goparkcity.R

import io.parking.core.R as CoreR
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.pin.AddVehicleViewModel.ErrorKind
import io.parking.core.ui.bindings.primary.JurisdictionSearchFragment
import io.parking.core.ui.bindings.primary.JurisdictionSearchResult
import io.parking.core.ui.bindings.secondary.VehicleListSharedViewModel
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.removeWhiteSpace
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.toStringOrNull
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.web.applyHorizontalTransition
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.utils.keyboard.FocusHelper

class AddVehicleController : BaseController {

    lateinit var vehicleListSharedViewModel: VehicleListSharedViewModel
    lateinit var viewModel: AddVehicleViewModel
    /**
     * Returned through the tag override below, so every instance reports the same tag.
     */
    private var accountTag = "account_add_vehicle"
    override val tag: String
        get() = accountTag

    constructor() : super()

    constructor(bundle: Bundle) : super(bundle)

    companion object {
        // Stores the arguments under the keys that observeJurisdictions and showJurisdictionSearch
        // read back; a null countryCode turns off preselection.
        fun newInstance(countryCode: String?, state: String?) =
            AddVehicleController(
                Bundle().apply {
                    putString("COUNTRY_CODE", countryCode)
                    putString("STATE", state)
                }
            )
    }

    override fun initViews() {
        super.initViews()
        // Must run before observeJurisdictions, which reads the lateinit viewModel that this
        // injection sets.
        FragmentInjector.inject(this)
        observeJurisdictions()
        activity?.run {
            // Scoped to the activity rather than this controller, so another screen in the same
            // activity can see reloadEvents; with no activity the method throws.
            vehicleListSharedViewModel = ViewModelProviders.of(this as FragmentActivity)
                .get(VehicleListSharedViewModel::class.java)
        } ?: run { throw Exception("Invalid Activity") }
    }

    private fun observeJurisdictions() {
        // Preselection happens only when a country code was passed, and it repeats each time the
        // jurisdictions resource reports SUCCESS.
        args.getString("COUNTRY_CODE")?.let {
            viewModel.getJurisdictions().observe(this@AddVehicleController,
                Observer { resource ->
                    val status = resource?.status
                    if (status == Status.SUCCESS) {
                        viewModel.selectJurisdiction(
                            it,
                            args.getString("STATE")
                        )
                    }
                })
        }
    }

    private fun clearErrors() {
        view?.findViewById<EditText>(CoreR.id.licensePlateEditText)?.error = null
        view?.findViewById<TextView>(CoreR.id.stateProvinceError)?.text = null
        // Restores the underline's normal colour, undoing the error colour that isInputValid
        // applies.
        view?.findViewById<View>(CoreR.id.errorLine)?.setBackgroundColor(
            ContextCompat.getColor(
                activity as Context,
                R.color.colorControlNormal
            )
        )
    }

    private fun showJurisdictionSearch() {
        val controller = JurisdictionSearchFragment.newInstance(
            args.getString("COUNTRY_CODE")
        )
        // The search controller is pushed first and its results are subscribed to afterwards.
        router.pushController(
            RouterTransaction.with(controller)
                .apply { applyHorizontalTransition(false) }
        )
        // For each query result the jurisdiction is stored in the view model and the search screen
        // is closed. Focus then moves to the nickname field with the keyboard shown, which is the
        // next input to fill.
        disposables.addDisposable(controller.querySubject.subscribe {
            FocusHelper.showKeyboard(activity as Context, view?.findViewById<EditText>(CoreR.id.nicknameEditText))
            viewModel.selectResult(it)
            controller.popController()
            view?.findViewById<TextInputLayout>(CoreR.id.nicknamedTextInput)?.requestFocus()
        })
    }

    private fun handleError(error: ErrorKind?) {
        when (error) {
            // Only server errors get their own display; every other kind, including null, just
            // clears the field errors and logs a warning.
            ErrorKind.SERVER -> showServerError()
            else -> {
                clearErrors()
                timber.log.Timber.w(AddVehicleController::class.java.simpleName, "Unhandled Error")
            }
        }
    }

    private val loadingObserver = Observer<Boolean> {
        // A null value counts as not loading, so the button stops its spinner.
        view?.findViewById<LoadingButton>(CoreR.id.saveVehicleButton)?.loading = it ?: false
    }

    private val errorObserver = Observer<ErrorKind> {
        handleError(it)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.view_add_vehicle, container, false)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        view.findViewById<TextView>(CoreR.id.title).text = activity?.getString(R.string.add_vehicle)

        disposables.addDisposable(view.findViewById<EditText>(CoreR.id.licensePlateEditText).editorActions()
            .subscribe { actionId ->
                // IME "next" action
                if (actionId == 5) {
                    view.findViewById<LinearLayout>(CoreR.id.stateProvince).performClick()
                }
            })
        disposables.addDisposable(view.findViewById<EditText>(CoreR.id.nicknameEditText)
            ?.editorActions()
            ?.subscribe { actionId ->
                // IME "done" action
                if (actionId == 6) {
                    FocusHelper.hideKeyboard(
                        activity as Context,
                        view.findViewById<EditText>(CoreR.id.nicknameEditText)
                    )
                    saveVehicle()
                }
            })
        // The loading and error LiveData drive the save button's spinner and handleError.
        viewModel.getLoading().reObserve(this, loadingObserver)
        viewModel.getErrorKind().reObserve(this, errorObserver)
        disposables.addDisposable(
            view.findViewById<LoadingButton>(CoreR.id.saveVehicleButton).button?.throttledClicks()
                ?.subscribe {
                    saveVehicle()
                })

        disposables.addDisposable(
            view.findViewById<LinearLayout>(CoreR.id.stateProvince).throttledClicks()
                .subscribe {
                    showJurisdictionSearch()
                })
        // The text shown here is what isInputValid later checks, so the label always mirrors the
        // view model's selected result.
        viewModel.getSelectedResult().observe(this,
            Observer<JurisdictionSearchResult> { newResult ->
                val stateProvinceTextView = view.findViewById<TextView>(CoreR.id.stateProvinceTextView)
                stateProvinceTextView.text = newResult.toString()
            })
        bindToolbar(view.findViewById<Toolbar>(CoreR.id.toolbar))
    }

    /**
     * Starts from the keyboard's done action or a throttled button click; nothing is sent if
     * validation fails.
     */
    fun saveVehicle() {
        if (!isInputValid()) {
            return
        }
        // Logged only after validation passes, so the event counts real submission attempts.
        analytics.logEvent("account_add_vehicle_save")
        val licenseNumber =
            view?.findViewById<EditText>(CoreR.id.licensePlateEditText)?.text.toString()
                .removeWhiteSpace()
        val nickname =
            view?.findViewById<TextInputLayout>(CoreR.id.nicknamedTextInput)?.editText?.text?.toStringOrNull()
        // Each call observes a fresh LiveData from addVehicle, and only a SUCCESS status acts.
        // Other statuses leave the screen open, and errors reach the user through the errorKind
        // observer.
        viewModel
            .addVehicle(nickname, licenseNumber)
            .observe(this,
                Observer { resource ->
                    val status = resource?.status
                    if (status == Status.SUCCESS) {
                        // Setting true signals the vehicle list, through the shared view model, to
                        // fetch its data again.
                        vehicleListSharedViewModel.reloadEvents.value = true
                        activity?.let { activity ->
                            showNotifications(NotificationConfig(message = activity.resources.getString(R.string.vehicle_added)))
                        }
                        // Closes the screen after the notification is queued, returning to the
                        // previous controller.
                        popController()
                    }
                })
    }

    /**
     * Clears old errors first, then checks the fields in order and stops at the first failing one.
     * An empty plate returns false straight away, so the jurisdiction error is not shown with it.
     * For example, a filled plate with no jurisdiction picked shows the state or province error,
     * turns the line red and returns false.
     */
    fun isInputValid(): Boolean {
        clearErrors()
        val valid: Boolean

        val plateText = view?.findViewById<EditText>(CoreR.id.licensePlateEditText)?.text
        if (plateText.isNullOrEmpty()) {
            view?.findViewById<TextInputLayout>(CoreR.id.licensePlateTextInput)?.error = activity?.getString(
                R.string.error_license_plate_empty)
            return false
        }

        // This is against view model state rather than what the user has typed
        val stateProvinceText =
            view?.findViewById<TextView>(CoreR.id.stateProvinceTextView)?.text
        val stateProvinceError = view?.findViewById<TextView>(CoreR.id.stateProvinceError)

        // Both the label text and the view model's selection must be present; either one missing
        // fails validation.
        if (stateProvinceText.isNullOrEmpty() || viewModel.getSelectedResult().value == null) {
            stateProvinceError?.text = activity?.getString(
                R.string.error_state_province_empty)
            view?.findViewById<View>(CoreR.id.errorLine)?.setBackgroundColor(
                ContextCompat.getColor(
                    activity as Context,
                    R.color.error
                )
            )
            valid = false
        } else {
            valid = true
        }

        return valid
    }
}
