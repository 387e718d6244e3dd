/*
 * Hosts the main tabs in a CustomViewPager and routes back presses, page analytics and sign-out.
 * With find parking enabled, the tabs are find parking, active sessions and account at positions
 * 0–2. Otherwise they are active sessions and account at 0–1. showPage, onBackPressed and the page
 * listener map onto those positions. setupPager picks the layout from OperatorLoginPreferenceUtil,
 * while navigation reads viewModel.isFindParkingEnabled, so the two must agree. viewModel must
 * also be assigned before onCreate reaches setupPager, because showPage reads it. Notifications
 * pass through one NotificationQueue, and the active-session service is started in onCreate and
 * stopped in onDestroy.
 */
package io.parking.core.ui.scenes.pager

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.mapbox.mapboxsdk.Mapbox
import com.passportparking.mobile.goparkcity.R
import io.parking.core.R.id as ViewIds
import io.parking.core.data.reObserve
import io.parking.core.data.session.ActiveSessionNotificationService
import io.parking.core.ui.base.BaseActivity
import io.parking.core.ui.base.BaseFragment
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.account.AccountFragment2
import io.parking.core.ui.activesession.ActiveSessionsFragment
import io.parking.core.ui.findparking.FindParkingFragment
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.notification.NotificationQueue
import io.parking.core.ui.widgets.DragTracker
import io.parking.core.utils.ifNotNull

class PagerActivity : BaseActivity() {

    override val screenName: String
        get() = navigationName

    private var navigationName = "core_navigation"

    lateinit var viewModel: PagerViewModel

    private lateinit var adapter: PagerFragmentAdapter

    private val accountFragment = AccountFragment2()
    private val activeSessionFragment = ActiveSessionsFragment()
    private val findParkingFragment = FindParkingFragment()
    lateinit var mainNavigationEventHandler: AppNavigator
    private lateinit var notificationQueue: NotificationQueue

    /**
     * In the three-tab layout, back from find parking or account returns to active sessions; in
     * the two-tab layout only account does. Every other position falls through to the default back
     * handling.
     */
    override fun onBackPressed() {
        if(viewModel.isFindParkingEnabled) {
            val currentItem = this.findViewById<CustomViewPager>(ViewIds.viewpager)?.currentItem
            when (currentItem) {
                TAB_POSITION_FIRST -> showPage(Page.ACTIVE_SESSION)
                TAB_POSITION_LAST -> showPage(Page.ACTIVE_SESSION)
                else -> super.onBackPressed()
            }
        } else {
            val currentItem = this.findViewById<CustomViewPager>(ViewIds.viewpager)?.currentItem
            when (currentItem) {
                TAB_POSITION_SECOND -> showPage(Page.ACTIVE_SESSION)
                else -> super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_pager)
        initMapbox()

        notificationQueue = NotificationQueue(this)

        setupPager(OperatorLoginPreferenceUtil(this).isFindParkingEnabled)
        startNotificationService()
    }

    override fun onDestroy() {
        // The adapter is detached only on a real finish, not when the activity is recreated for a
        // configuration change.
        if (!isChangingConfigurations) {
            this.findViewById<CustomViewPager>(ViewIds.viewpager).adapter = null
        }
        // Runs on every destroy, including configuration changes; the next onCreate starts the
        // service again.
        stopService(Intent(this, ActiveSessionNotificationService::class.java))
        super.onDestroy()
    }

    /**
     * DragTracker supplies isDragging, which splits each page change into a swipe event and a tap
     * event.
     */
    private val pageChangeListener = object : DragTracker() {
        override fun onPageSelected(page: Int) {
            val event = if(viewModel.isFindParkingEnabled) {
                getEventNameForOperatorPage(page)
            } else {
                getEventNameForUserPage(page)
            }
            logEvent(event, Bundle())
        }

        private fun getEventNameForUserPage(page: Int) : String {
            return when (page) {
                TAB_POSITION_FIRST -> if (isDragging) "account_exit_swipe" else "account_exit_tap"
                TAB_POSITION_SECOND -> if (isDragging) "account_swipe" else "account_myaccount"
                else -> ""
            }
        }

        private fun getEventNameForOperatorPage(page: Int) : String {
            return when (page) {
                // Landing on find parking runs the location permission check, and an empty event
                // name is logged.
                TAB_POSITION_FIRST -> {
                    locationPermission()
                    ""
                }
                TAB_POSITION_SECOND -> if (isDragging) "account_exit_swipe" else "account_exit_tap"
                TAB_POSITION_LAST -> if (isDragging) "account_swipe" else "account_myaccount"
                else -> ""
            }
        }
    }

    /**
     * When fine location isn't granted, shows a warning whose dismissal opens this app's system
     * settings page so the permission can be changed there.
     */
    private fun locationPermission()
    {
        if (ContextCompat.checkSelfPermission(this@PagerActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ifNotNull(packageName, resources?.getString(R.string.gps_message)) { packageName, message ->
                showNotifications(NotificationConfig.PRESETS.warning(message).apply {
                    onDismissed = {
                        val intent = Intent()
                        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                        showNotification()
                    }
                })
            }
        }
    }

    private fun initMapbox() {
        // The Mapbox token is read from the manifest meta-data entry mapbox.API_KEY before the
        // pager and its fragments are set up.
        val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val mapboxKey = applicationInfo.metaData.getString("mapbox.API_KEY")
        Mapbox.getInstance(applicationContext, mapboxKey)
    }

    private fun setupPager(isOperatorLogin: Boolean) {
        // The order of this list fixes the tab positions that showPage, onBackPressed and the
        // listener assume.
        val fragments: List<BaseFragment> = if (isOperatorLogin) listOf(findParkingFragment, activeSessionFragment, accountFragment)
        else listOf(activeSessionFragment, accountFragment)
            adapter = PagerFragmentAdapter(supportFragmentManager, fragments)
            findViewById<CustomViewPager>(ViewIds.viewpager).adapter = adapter
            showPage(Page.ACTIVE_SESSION)
        // Added after the initial showPage, so that first selection is not logged.
        findViewById<CustomViewPager>(ViewIds.viewpager)?.addOnPageChangeListener(pageChangeListener)
    }

    fun showPage(page: Page) {
        if(viewModel.isFindParkingEnabled) {
            when (page) {
                Page.FIND_PARKING -> findViewById<CustomViewPager>(ViewIds.viewpager)?.setCurrentItem(TAB_POSITION_FIRST)
                Page.ACTIVE_SESSION -> findViewById<CustomViewPager>(ViewIds.viewpager)?.currentItem = TAB_POSITION_SECOND
                Page.ACCOUNT -> findViewById<CustomViewPager>(ViewIds.viewpager)?.currentItem = TAB_POSITION_LAST
            }
        } else {
            // FIND_PARKING has no tab in the two-tab layout, so it falls back to active sessions
            // at position 0.
            when (page) {
                Page.ACTIVE_SESSION -> findViewById<CustomViewPager>(ViewIds.viewpager)?.currentItem = TAB_POSITION_FIRST
                Page.ACCOUNT -> findViewById<CustomViewPager>(ViewIds.viewpager)?.currentItem = TAB_POSITION_SECOND
                else -> findViewById<CustomViewPager>(ViewIds.viewpager)?.setCurrentItem(TAB_POSITION_FIRST)
            }
        }
    }

    fun showNotifications(vararg notifications: NotificationConfig) {
        notificationQueue.enqueue(*notifications)
        notificationQueue.showIfIdle()
    }

    fun showNotification(tag: String? = null) {
        notificationQueue.dismissByTag(tag)
    }

    private fun startNotificationService() {
        // From Android O, a background app must use startForegroundService, and the service must
        // then call startForeground promptly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(Intent(this, ActiveSessionNotificationService::class.java))
        } else {
            startForegroundService(Intent(this, ActiveSessionNotificationService::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.authorized.reObserve(this, activeSessionObserver)
    }

    private val activeSessionObserver = Observer<Boolean> {
        // Only an explicit false signs the user out; true or null leaves the screen as it is.
        if (it == false) {
            this@PagerActivity.stopService(Intent(this, ActiveSessionNotificationService::class.java))
            mainNavigationEventHandler.goToOnboarding(this@PagerActivity)
        }
    }

    /**
     * Pages are named by role, not index; showPage turns each into a position for the current
     * layout.
     */
    enum class Page {
        FIND_PARKING, ACTIVE_SESSION, ACCOUNT
    }
}
/**
 * Tab indices shared with CustomViewPager; TAB_POSITION_LAST only exists in the three-tab layout.
 */
const val TAB_POSITION_FIRST = 0
const val TAB_POSITION_SECOND = 1
const val TAB_POSITION_LAST = 2
