package io.parking.core.ui.activesession

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.ui.checkout.ConfirmPaymentController
import io.parking.core.ui.findparking.parkedAgain
import io.parking.core.ui.follow
import io.parking.core.ui.launch
import io.parking.core.ui.openTabs
import io.parking.core.ui.settle
import io.parking.core.ui.shows
import io.parking.core.ui.texts
import io.parking.core.ui.widgets.LoadingButton
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scrolls the active tab to its quick-park cards (the recent zones, below the sessions) and taps the last; returns the confirm-and-pay activity it opens. */
fun Activity.quickPark(): Activity {
    // This list holds both the active sessions' carousel and the quick-park one, so each pass
    // searches only items with no add-time button.
    val list = findViewById<RecyclerView>(ViewIds.carousels)
    val cards = mutableListOf<View>()
    // Collects shown background cards depth-first, so cards.last() is the last one in layout
    // order; hidden cards are skipped.
    fun walk(v: View) { if (v.id == ViewIds.backgroundCard && v.isShown) cards += v; (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it)) } } }
    // There are at most five scroll-and-settle rounds; if no card has appeared by then,
    // cards.last() throws NoSuchElementException.
    repeat(5) { // the quick-park cards come once the recent sessions load
        if (cards.isNotEmpty()) return@repeat
        // Scrolling to the adapter's last item has it laid out, so its children exist for the
        // walk.
        list.scrollToPosition(list.adapter!!.itemCount - 1); settle()
        // the active sessions' carousel holds add-time buttons; the quick-park one doesn't
        (0 until list.childCount).map(list::getChildAt).filter { it.findViewById<View>(ViewIds.addTime) == null }.forEach(::walk)
    }
    // The click starts the confirm-and-pay activity, which follow() picks up.
    cards.last().performClick(); settle()
    return follow()
}

/** The active-sessions tab, through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ActiveSessionsTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    @Test
    fun activeSessionCountsDownAndQuickParkGoesStraightToPayment() {
        stack.openTabs()
        stack.parkedAgain()

        val tabs = launch().follow() // the app started again shows the session
        assertTrue(tabs.texts().toString(), tabs.texts().containsAll(listOf("Active Sessions", "Zone 1001", "59 minutes", "ABC123", "Add time")))
        val pay = tabs.quickPark()
        assertTrue(tabs.texts().toString(), tabs.texts().contains("Quick park"))
        pay.shows<ConfirmPaymentController>()
        assertTrue(pay.texts().toString(), pay.texts().containsAll(listOf("Parking", "$2.00", "Total", "$2.35")))

        tabs.findViewById<LoadingButton>(ViewIds.newSession).button!!.performClick() // "new session"
        tabs.follow().shows<io.parking.core.ui.aftersession.CreateSessionController>()
    }
}
