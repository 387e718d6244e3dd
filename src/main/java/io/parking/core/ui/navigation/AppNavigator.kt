/*
 * Builds Conductor transactions for the app's screens and applies them to the Router passed into
 * each call. Each method picks whether the new controller is pushed, replaces the top one, or
 * becomes the root. The animation comes from the inherited horizontal or vertical transaction
 * helpers, from WebPageNavigator.show, or from explicit FadeChangeHandler pairs. Some methods set
 * targetController on the new controller before the router sees it. Two methods swap fragments in
 * a FragmentManager container instead, and one starts an activity. Navigation events are sent on
 * an internal stream as EventBundle values.
 */
package io.parking.core.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import io.parking.core.ui.activities.onboarding.OnBoardingActivity
import io.parking.core.ui.aftersession.CreateSessionController
import io.parking.core.ui.addtime.AddTimeController
import io.parking.core.ui.base.RouterTransactions
import io.parking.core.ui.bindings.secondary.VehicleListFragment
import io.parking.core.ui.bindings.wallet.WalletTransactionsFragment
import io.parking.core.ui.cards.add.AddCardFragment
import io.parking.core.ui.cards.edit.EditCardFragment
import io.parking.core.ui.appreview.AppReviewController
import io.parking.core.ui.checkout.ConfirmPaymentController
import io.parking.core.ui.checkout.PaymentMethodsController
import io.parking.core.ui.checkout.SelectWalletFragment
import io.parking.core.ui.countryselect.CountrySelectController
import io.parking.core.ui.detailpicker.SessionDetailController
import io.parking.core.ui.editwallet.EditWalletController
import io.parking.core.ui.findparking.NearbyZonesSheetFragment
import io.parking.core.ui.findparking.ZoneDetailFragment
import io.parking.core.ui.history.HistoryFragment
import io.parking.core.ui.language.LanguageSelectionController
import io.parking.core.ui.legal.SupportFragment
import io.parking.core.ui.locationpermission.LocationPermissionController
import io.parking.core.ui.payment.dialog.SettingsFragment
import io.parking.core.ui.payments.PaymentListController
import io.parking.core.ui.pin.AddVehicleController
import io.parking.core.ui.profile.ProfileController
import io.parking.core.ui.resources.ResourcesController
import io.parking.core.ui.smssettings.SmsPreferencesController
import io.parking.core.ui.vehicle.edit.EditVehicleController
import io.parking.core.ui.widgets.web.applyHorizontalTransition
import io.parking.core.ui.widgets.web.WebPageNavigator
import io.parking.core.ui.widgets.web.WebViewFragment
import io.parking.core.utils.rx.EventSubject

class AppNavigator : RouterTransactions() {
  /**
   * Stream that navigation events are emitted on. publishSessionEvent is the only method here that
   * emits.
   */
  private val events = EventSubject<EventBundle>()

  /**
   * Hands the controller to WebPageNavigator.show instead of choosing a router operation here.
   */
  fun openHome(router: Router) {
    WebPageNavigator.show(router, AddVehicleController())
  }

  /**
   * Finishing the current activity means Back from onboarding does not return to it.
   */
  fun goToOnboarding(activity: Activity) {
    activity.startActivity(Intent(activity, OnBoardingActivity::class.java))
    activity.finish()
  }

  fun openItem(router: Router, id: Long) {
    router.pushController(withHorizontalTransaction(EditCardFragment.newInstance(id)))
  }

  /**
   * Pushes the same screen, in the same way, as openItem.
   */
  fun openEntity(router: Router, id: Long) {
    router.pushController(withHorizontalTransaction(EditCardFragment.newInstance(id)))
  }

  /**
   * setRoot discards the whole back stack, so the location permission screen becomes the only
   * controller.
   */
  fun openHelp(router: Router) {
    router.setRoot(withHorizontalTransaction(LocationPermissionController()))
  }

  /**
   * Replacing the top controller means Back returns to the controller beneath it, not to the one
   * that was on screen.
   */
  fun showProfile(router: Router) {
    router.replaceTopController(withHorizontalTransaction(ProfileController()))
  }

  fun showResources(router: Router) {
    router.replaceTopController(withHorizontalTransaction(ResourcesController()))
  }

  /**
   * Builds the transaction by hand and applies the horizontal transition through the
   * applyHorizontalTransition extension, rather than withHorizontalTransaction.
   */
  fun openOverlay(router: Router) {
    val transaction = RouterTransaction.with(SupportFragment())
    transaction.applyHorizontalTransition()
    router.replaceTopController(transaction)
  }

  fun showVehicles(router: Router) {
    router.replaceTopController(withHorizontalTransaction(VehicleListFragment()))
  }

  fun openDetails(router: Router, id: Long) {
    router.pushController(withHorizontalTransaction(EditWalletController.newInstance(id)))
  }

  /**
   * Emits SESSION with no bundle.
   */
  fun publishSessionEvent() {
    events.emit(EventBundle(NavigationEvent.SESSION))
  }

  fun showParkingHistory(router: Router) {
    router.replaceTopController(withHorizontalTransaction(HistoryFragment()))
  }

  fun showSettings(router: Router) {
    router.replaceTopController(withHorizontalTransaction(SettingsFragment()))
  }

  fun openList(router: Router) {
    router.pushController(withHorizontalTransaction(LanguageSelectionController()))
  }

  fun openSession(router: Router, id: Long) {
    router.pushController(withHorizontalTransaction(SessionDetailController.newInstance(id)))
  }

  /**
   * FadeChangeHandler(false) keeps the previous controller's view attached during the push, so the
   * fade draws over it. The pop handler uses the default.
   */
  fun openPin(router: Router, id: Long) {
    val transaction = RouterTransaction.with(SmsPreferencesController.newInstance(id))
      .pushChangeHandler(FadeChangeHandler(false))
      .popChangeHandler(FadeChangeHandler())
    router.pushController(transaction)
  }

  fun openTargetedItem(router: Router, id: Long, target: Controller) {
    router.pushController(withHorizontalTransaction(EditVehicleController.create(id, target)))
  }

  /**
   * Sets the target before building the transaction. When pushOnly is true, the payment list
   * replaces the top controller. Otherwise it is pushed.
   */
  fun openController(router: Router, targetController: Controller?, replace: Boolean = false, pushOnly: Boolean = false) {
    val controller = PaymentListController.newInstance(replace)
    controller.targetController = targetController
    if (pushOnly) {
      router.replaceTopController(withHorizontalTransaction(controller))
    } else router.pushController(withHorizontalTransaction(controller))
  }

  fun openTransaction(router: Router, id: Long) {
    val transaction = RouterTransaction.with(AppReviewController.newInstance(id))
      .pushChangeHandler(FadeChangeHandler(false))
      .popChangeHandler(FadeChangeHandler())
    router.pushController(transaction)
  }

  fun openLocationPicker(router: Router) {
    WebPageNavigator.show(router, AddCardFragment())
  }

  /**
   * Puts the zone detail fragment into the container whose id is view.id, tagged so it can be
   * found by tag. Because it is added to the back stack, Back removes it and restores the previous
   * fragment.
   */
  fun showZoneSheet(supportFragmentManager: FragmentManager, view: View) {
    supportFragmentManager.beginTransaction().run {
      replace(view.id, ZoneDetailFragment(), "ZONE_DETAIL_BOTTOM_SHEET_FRAGMENT")
      addToBackStack(null)
      commit()
    }
  }

  /**
   * When openedFromActivity is true, the controller is pushed with the vertical transition.
   * Otherwise it goes through WebPageNavigator.show.
   */
  fun openZoneDetails(router: Router, sessionQuoteId: Long, sessionId: Long? = null, quickPark: Boolean = false,
                      zoneName: String, spaceOrLPN: String, zoneNumber: String,
                      disablePaymentMethods: Boolean? = false, openedFromActivity: Boolean = false) {
    // newInstance takes zoneNumber before spaceOrLPN, the reverse of this method's parameter
    // order.
    val controller =
      ConfirmPaymentController.newInstance(zoneName, zoneNumber, spaceOrLPN, sessionQuoteId, sessionId, quickPark, disablePaymentMethods, openedFromActivity)
    if (openedFromActivity) {
      router.pushController(withVerticalTransaction(controller))
    } else WebPageNavigator.show(router, controller)
  }

  fun openCountryPicker(router: Router, targetController: Controller, currentCountryISO: String) {
    val controller = CountrySelectController.create(currentCountryISO, targetController)
    WebPageNavigator.show(router, controller)
  }

  /**
   * A null paymentParams becomes an empty list. cardIds and filters are passed through even when
   * null.
   */
  fun openFilteredList(isAnonymous: Boolean, filters: List<Boolean>?, router: Router,
                       start: Long, end: Long, paymentParams: List<String>?,
                       cardIds: List<Long>?, target: Controller) {
    val controller =
      PaymentMethodsController.newInstance(start, end, paymentParams.orEmpty(), cardIds, filters, isAnonymous)
    controller.targetController = target
    router.pushController(withHorizontalTransaction(controller))
  }

  /**
   * Opens the same controller as openSession, but with the extra flag set to true and a vertical
   * push.
   */
  fun openCachedItem(router: Router, vehicleId: Long) {
    router.pushController(withVerticalTransaction(SessionDetailController.newInstance(vehicleId, true)))
  }

  /**
   * For a legacy location, the controller replaces the top one. Otherwise it is pushed. Fade is
   * used in both directions.
   */
  fun openLinkedDetails(router: Router, locationId: Long?, isLegacyLocation: Boolean) {
    val transaction = RouterTransaction.with(CreateSessionController.newInstance(false, locationId))
      .pushChangeHandler(FadeChangeHandler())
      .popChangeHandler(FadeChangeHandler())
    if (isLegacyLocation) router.replaceTopController(transaction)
    else router.pushController(transaction)
  }

  /**
   * Like openPin, the fade keeps the underlying view attached on push.
   */
  fun openNestedTarget(router: Router, nestedVehicleId: Long, target: Controller) {
    val transaction = RouterTransaction.with(AddTimeController.newInstance(nestedVehicleId, target))
      .pushChangeHandler(FadeChangeHandler(false))
      .popChangeHandler(FadeChangeHandler())
    router.pushController(transaction)
  }

  /**
   * widgetName may be null and is passed on as the filename.
   */
  fun openWidget(router: Router, widgetName: String?) {
    router.pushController(withHorizontalTransaction(WebViewFragment.create(filename = widgetName)))
  }

  fun openWalletDetail(router: Router, zoneId: Long, walletCurrency: String) {
    router.pushController(withHorizontalTransaction(WalletTransactionsFragment.newInstance(zoneId, walletCurrency)))
  }

  /**
   * The target is assigned before the push, so the wallet selection screen holds it from the
   * start.
   */
  fun openRewardTarget(router: Router, id: Long, target: Controller, isLegacyZone: Boolean = false) {
    val controller = SelectWalletFragment.newInstance(id, isLegacyZone)
    controller.targetController = target
    router.pushController(withHorizontalTransaction(controller))
  }

  /**
   * Unlike showZoneSheet, this transaction is not added to the back stack, so Back does not undo
   * the replacement.
   */
  fun showNearbyZones(supportFragmentManager: FragmentManager, view: View) {
    val fragment = NearbyZonesSheetFragment()
    supportFragmentManager.run {
      beginTransaction().run {
        replace(view.id, fragment, "NEARBY_ZONES_FRAGMENT")
        commit()
      }
    }
  }

  /**
   * Kinds of navigation event that can be sent on the event stream.
   */
  enum class NavigationEvent {
    ACCOUNT, SESSION, NEW_SESSION, FIND_PARKING, FIND_PARKING_CREATE_SESSION, LOGOUT,
  }

  /**
   * Pairs a navigation event with optional extra data and compares by value.
   */
  class EventBundle(private val event: NavigationEvent, private val bundle: Bundle? = null) {

    /**
     * Bundle does not override equals, so two EventBundles with bundles match only when they share
     * the same Bundle instance. Two null bundles match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EventBundle) return false
      return this.event == other.event && this.bundle == other.bundle
    }

    /**
     * Mirrors equals. A null bundle adds 0, so an event without a bundle hashes to 31 ×
     * event.hashCode().
     */
    override fun hashCode(): Int {
      var result = event.hashCode()
      result = 31 * result + (bundle?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "EventBundle(event=$event, bundle=$bundle)"
    }
  }
}
