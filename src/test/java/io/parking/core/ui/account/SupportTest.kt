/*
 * Drives the support screens end to end under Robolectric: the app's SupportFragment, its
 * server-loaded terms and privacy pages, and the support SDK's FAQ activity that the FAQ row
 * starts. Each test reaches that activity through the account tab and then works it with the
 * private Activity helpers at the file's end. supportScreen looks two fragment managers deep for
 * the current SDK fragment, and showsFlow asserts its type. contactUs, search and send drive the
 * toolbar and the reply box, and network swaps the shadowed active network and broadcasts the
 * change. Every helper ends with settle() so the next assertion sees the settled UI.
 */
package io.parking.core.ui.account

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.helpshift.Core
import com.helpshift.support.activities.ParentActivity
import com.helpshift.support.conversation.AuthenticationFailureFragment
import com.helpshift.support.conversation.ConversationFragment
import com.helpshift.support.fragment.QuestionListFragment
import com.helpshift.support.fragment.SearchResultFragment
import com.helpshift.support.fragment.SectionListFragment
import com.helpshift.support.setup.UserSetupFragment
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.ui.find
import io.parking.core.ui.follow
import io.parking.core.ui.legal.SupportFragment
import io.parking.core.ui.openTabs
import io.parking.core.ui.screenName
import io.parking.core.ui.screenView
import io.parking.core.ui.settle
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.annotation.Config

/**
 * Support: the FAQ, the server's terms and privacy documents, the
 * citations link; and the support SDK's screens the FAQ row opens: the
 * FAQ sections and search, contact us with the user setup and the conversation, the auth failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SupportTest {
    /**
     * JUnit builds a fresh instance per test method, so each test gets its own DataStack, which
     * close() releases afterwards.
     */
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    @Test
    fun faqAndTheServersDocumentsOpen() {
        // Account tab, then the "Support" row; the returned activity hosts SupportFragment, and
        // later taps and back presses all go through it.
        val support = stack.openTabs().openAccount().openRow("Support")
        support.shows<SupportFragment>()
        // this build defines no citations link (an operator's string), so its banner stays hidden
        assertEquals(View.GONE, support.screenView().findViewById<View>(ViewIds.citationsBanner).visibility)

        support.tap("FAQ")
        // follow() returns the activity the FAQ tap started; it must be the SDK's ParentActivity,
        // not another screen of the app.
        assertTrue(support.follow() is ParentActivity)

        // Each pair maps a row label to the h1 heading expected in its HTML. Back returns to
        // SupportFragment after each pass, so the next row is tapped from the same screen.
        mapOf("Terms and conditions" to "Terms of Service", "Privacy policy" to "Privacy Policy").forEach { (row, title) ->
            support.tap(row)
            assertEquals("WebViewFragment", support.screenName())
            val web = support.find(WebView::class.java) as WebView
            // lastLoadDataWithBaseURL is null if nothing was loaded through loadDataWithBaseURL;
            // orEmpty turns that into a failed assertion instead of a NullPointerException.
            assertTrue(shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty().contains("<h1>$title</h1>"))
            // Back, then settle, so the pop finishes before shows checks the screen.
            support.onBackPressed(); settle()
            support.shows<SupportFragment>()
        }
    }

    @Test
    fun faqSectionsOpenAndSearchShowsTheFirstThreeHits() {
        val faq = openFaq()
        faq.showsFlow<SectionListFragment>()
        // Tapping a section opens its question list, which carries the section title and its
        // questions.
        faq.tap("Vehicles")
        faq.showsFlow<QuestionListFragment>()
        assertTrue(faq.texts().containsAll(listOf("Vehicles", "How do I add a vehicle?", "Can I park more than one vehicle?")))
        faq.onBackPressed(); settle()
        faq.showsFlow<SectionListFragment>()

        faq.search("session")
        faq.showsFlow<SearchResultFragment>()
        val hits = listOf("How do I start a parking session?", "Can I add time while parked?", "Where are my receipts?")
        // The search results list only these three hits plus a "See all results" row, and leave
        // out the fourth question.
        assertTrue(faq.texts().containsAll(hits + "See all results"))
        assertFalse(faq.texts().contains("Can I park more than one vehicle?"))
        faq.tap("See all results")
        faq.showsFlow<QuestionListFragment>()
        // The full result list holds the same three hits plus the question that the short list
        // left out.
        assertTrue(faq.texts().containsAll(hits + "Can I park more than one vehicle?"))
    }

    @Test
    fun contactUsSetsUpTheSupportUserThenSendsAReplyThatLoadsBack() {
        val faq = openFaq()
        faq.contactUs()
        faq.showsFlow<UserSetupFragment>()
        // Offline, the user-setup screen shows its offline error view; only after coming back
        // online does the flow move to the conversation.
        network(online = false)
        assertEquals(View.VISIBLE, faq.findViewById<View>(ViewIds.offline_error_view).visibility)
        network(online = true)
        faq.showsFlow<ConversationFragment>()

        // nanoTime makes the text unique, so the check at the end can only pass because this send
        // loaded back, not because of an earlier message.
        val reply = "My meter did not start ${System.nanoTime()}"
        faq.send(reply)
        assertTrue(faq.texts().contains(reply))
        // The issue number is assigned outside the app, so it is matched by pattern rather than by
        // value.
        assertTrue(faq.texts().any { it.matches(Regex("Issue #\\d+")) })
        assertEquals("", faq.findViewById<EditText>(ViewIds.hs__messageText).text.toString())

        faq.onBackPressed(); settle()
        faq.showsFlow<SectionListFragment>()
        faq.contactUs()
        // Going online again broadcasts once more, which moves the reopened setup screen on to the
        // conversation, where the earlier reply must load back.
        network(online = true)
        faq.showsFlow<ConversationFragment>()
        assertTrue(faq.texts().contains(reply))
    }

    @Test
    fun aBlankReplyIsNotSent() {
        val faq = openFaq()
        faq.contactUs()
        network(online = true)
        // Row count before the send. An unchanged count afterwards shows that no message row was
        // added.
        val rows = faq.findViewById<RecyclerView>(ViewIds.hs__messagesList).adapter!!.itemCount
        faq.send("   ")
        // A reply of only spaces leaves the send button disabled.
        assertFalse(faq.findViewById<View>(ViewIds.hs__sendMessageBtn).isEnabled)
        assertEquals(rows, faq.findViewById<RecyclerView>(ViewIds.hs__messagesList).adapter!!.itemCount)
    }

    @Test
    fun withoutASupportUserTheHistoryFetchShowsTheAuthFailure() {
        val faq = openFaq()
        // With the SDK's user logged out, opening contact us must end on the
        // authentication-failure screen, and back must still return to the FAQ sections.
        Core.logout()
        faq.contactUs()
        network(online = true)
        faq.showsFlow<AuthenticationFailureFragment>()
        faq.onBackPressed(); settle()
        faq.showsFlow<SectionListFragment>()
    }

    /**
     * Taps FAQ on the Support activity inside apply, then follow() returns the SDK activity that
     * the tap started.
     */
    private fun openFaq(): Activity = stack.openTabs().openAccount().openRow("Support").apply { tap("FAQ") }.follow()
}

/** The support screen the SDK's activity shows now, the top of its host fragment's flow. */
private fun Activity.supportScreen(): Fragment? = (this as FragmentActivity).supportFragmentManager
    .findFragmentById(R.id.support_fragment_container)!!.childFragmentManager.findFragmentById(R.id.flow_fragment_container)

private inline fun <reified T> Activity.showsFlow() {
    // supportScreen uses !! on the outer container, so an activity without it fails with a
    // NullPointerException before this check runs.
    val top = supportScreen()
    // The reified T allows the runtime is-check. The message names the actual fragment and lists
    // the visible texts to help diagnose a wrong screen.
    if (top !is T) throw AssertionError("expected ${T::class.java.simpleName}, shows ${top?.javaClass?.simpleName}: ${texts()}")
}

/** Opens "contact us" from the toolbar's menu. */
private fun Activity.contactUs() {
    findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(ViewIds.hs__contact_us, 0)
    settle()
}

/** The device goes on or off line, and the system says so, as it broadcasts a connectivity change. */
private fun network(online: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    // Online installs a connected Wi-Fi NetworkInfo as the active network. Offline installs null,
    // so there is no active network at all.
    val info = if (online) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null
    shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
    // Changing the shadow alone notifies no one. The broadcast lets receivers registered for
    // CONNECTIVITY_ACTION react, and settle runs them.
    app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    settle()
}

/** Types [reply] in the conversation's reply box and taps send. */
private fun Activity.send(reply: String) {
    findViewById<EditText>(ViewIds.hs__messageText).setText(reply)
    // The reply is set directly and the button clicked, so any enable or disable of the button
    // follows the text already set.
    findViewById<View>(ViewIds.hs__sendMessageBtn).performClick()
    settle()
}

/** Searches the FAQs from the toolbar's search field, as the user submits a query. */
private fun Activity.search(query: String) {
    val item = findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(ViewIds.hs__search)
    // The SearchView exists as the item's actionView only once it is expanded. setQuery with true
    // also submits, as pressing search would.
    item.expandActionView()
    (item.actionView as SearchView).setQuery(query, true)
    settle()
}
