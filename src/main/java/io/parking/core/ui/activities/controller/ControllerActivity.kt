/*
 * Hosts one Conductor router and fills it according to the ControllerInstanceKey passed as the
 * serializable CONTROLLER_KEY extra. onCreate attaches the router with the saved state, picks an
 * enter transition from the key, and lets openScreen ask AppNavigator to populate the router,
 * reading whatever extra bundles that screen needs. Without a key the activity closes with an
 * error toast. Back presses and the up button work on the same router, and finish reads the key
 * again to choose the exit transition.
 */
package io.parking.core.ui.activities.controller

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.ui.activities.controller.ControllerActivity.Companion.ControllerInstanceKey
import io.parking.core.ui.base.BaseActivity
import io.parking.core.ui.navigation.AppNavigator
import javax.inject.Inject

class ControllerActivity : BaseActivity() {
    companion object {
        /**
         * Read back from the CONTROLLER_KEY extra in both onCreate and finish, so a caller must
         * put one of these values there as a Serializable.
         */
        enum class ControllerInstanceKey {
            CREATE_SESSION_CONTROLLER,
            CONFIRM_PAYMENT_CONTROLLER,
            ADD_TIME_CONTROLLER,
            SESSION_DETAIL_CONTROLLER,
            ACCOUNT_CONTROLLER,
            PAYMENT_CONTROLLER,
            VEHICLES_CONTROLLER,
            SUPPORT_CONTROLLER,
            RESOURCES_CONTROLLER,
            PARKING_HISTORY_CONTROLLER,
            SETTINGS_CONTROLLER
        }
    }

    override val screenName = "conductorActivity"

    lateinit var router: Router

    /**
     * Used by openScreen during onCreate, so it must be injected before that point or the lateinit
     * access throws.
     */
    @Inject
    lateinit var mainNavigationEventHandler: AppNavigator

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_controller)
        router = Conductor.attachRouter(this, findViewById<ChangeHandlerFrameLayout>(ViewIds.controllerRoot)!!, savedInstanceState)
        intent?.extras?.getSerializable("CONTROLLER_KEY")?.let {
            applyEnterAnimation(it as ControllerInstanceKey)
            // After recreation the router restores its backstack from savedInstanceState, so
            // opening the screen again would stack a duplicate controller.
            if (!router.hasRootController()) openScreen(it)
            // Returning here skips the error path below, which runs only when no key was supplied.
            return
        }
        statusBarHeight()
    }

    override fun finish() {
        // The transition override has to come right after the finish call to affect this close;
        // with no key the default transition stays.
        super.finish()
        intent?.extras?.getSerializable("CONTROLLER_KEY")?.let {
            applyExitAnimation(it as ControllerInstanceKey)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up button drops back to the root controller instead of leaving the activity;
                // every other item is reported as unhandled.
                router.popToRoot()
                return true
            }
        }
        return false
    }

    override fun onBackPressed() {
        // With one controller left, the activity closes rather than popping the last controller
        // and leaving an empty container.
        if (router.backstackSize == 1) {
            finish()
        } else if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    private fun applyEnterAnimation(animationType: ControllerInstanceKey) {
        // Create-session, confirm-payment and session-detail screens appear with no transition;
        // every other key keeps the default.
        when (animationType) {
            ControllerInstanceKey.CREATE_SESSION_CONTROLLER,
            ControllerInstanceKey.CONFIRM_PAYMENT_CONTROLLER,
            ControllerInstanceKey.SESSION_DETAIL_CONTROLLER -> overridePendingTransition(0, 0)
            else -> {}
        }
    }

    private fun applyExitAnimation(animationType: ControllerInstanceKey) {
        when (animationType) {
            // For example, closing a session-detail screen leaves the revealed activity still and
            // slides this one down.
            ControllerInstanceKey.CONFIRM_PAYMENT_CONTROLLER,
            ControllerInstanceKey.SESSION_DETAIL_CONTROLLER -> overridePendingTransition(0, R.anim.activity_slide_out_down)
            ControllerInstanceKey.CREATE_SESSION_CONTROLLER -> overridePendingTransition(0, 0)
            else -> {}
        }
    }

    private fun openScreen( controllerType: ControllerInstanceKey) {
        when (controllerType) {
            ControllerInstanceKey.CREATE_SESSION_CONTROLLER -> {
                // Bundle.getLong returns 0 for a missing ZONE_ID, so zoneId is null only when the
                // extras themselves are null.
                val zoneId: Long? = intent?.extras?.getLong("ZONE_ID")
                mainNavigationEventHandler.openLinkedDetails(router, zoneId, true)
            }

            // If QUICK_PARK_BUNDLE_KEY is missing, the let block is skipped and no controller is
            // pushed onto the router.
            ControllerInstanceKey.CONFIRM_PAYMENT_CONTROLLER ->  intent?.extras?.getBundle("QUICK_PARK_BUNDLE_KEY")?.let {
                mainNavigationEventHandler.openZoneDetails(
                        router,
                        sessionQuoteId = it.getLong("QUOTE_ID"),
                        quickPark = true,
                        zoneName = it.getString("ZONE_NAME") ?: "",
                        spaceOrLPN = it.getString("SPACE_OR_LPN") ?: "",
                        zoneNumber = it.getString("ZONE_NUMBER") ?: "",
                        disablePaymentMethods = it.getBoolean("ZONE_SMS_ENABLED"),
                        openedFromActivity = true)
            }

            ControllerInstanceKey.ADD_TIME_CONTROLLER -> intent?.extras?.getBundle("ADD_TIME_BUNDLE_KEY")?.let {
                mainNavigationEventHandler.openZoneDetails(
                        router,
                        sessionQuoteId = it.getLong("QUOTE_ID"),
                        zoneName = it.getString("ZONE_NAME") ?: "",
                        spaceOrLPN = it.getString("SPACE_OR_LPN") ?: "",
                        zoneNumber = it.getString("ZONE_NUMBER") ?: "",
                        sessionId = it.getLong("SESSION_ID"),
                        openedFromActivity = true)
            }

            ControllerInstanceKey.SESSION_DETAIL_CONTROLLER -> intent?.extras?.let {
                val sessionId = it.getLong("SESSION_ID")
                mainNavigationEventHandler.openCachedItem(router, sessionId)
            } ?: statusBarHeight()
            // The remaining keys need no extras and only hand the router to the navigator.
            ControllerInstanceKey.ACCOUNT_CONTROLLER -> mainNavigationEventHandler.showProfile(router)
            ControllerInstanceKey.PAYMENT_CONTROLLER -> mainNavigationEventHandler.openController(router, null)
            ControllerInstanceKey.VEHICLES_CONTROLLER -> mainNavigationEventHandler.showVehicles(router)
            ControllerInstanceKey.SUPPORT_CONTROLLER -> mainNavigationEventHandler.openOverlay(router)
            ControllerInstanceKey.RESOURCES_CONTROLLER -> mainNavigationEventHandler.showResources(router)
            ControllerInstanceKey.PARKING_HISTORY_CONTROLLER-> mainNavigationEventHandler.showParkingHistory(router)
            ControllerInstanceKey.SETTINGS_CONTROLLER -> mainNavigationEventHandler.showSettings(router)
        }
    }

    // Closes the screen and shows a generic error message
    private fun statusBarHeight() {
        // This goes through the overridden finish, so an exit transition is applied if a key is
        // present.
        finish()
        Toast.makeText(this@ControllerActivity, resources.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show()
    }
}
