package io.parking.core.ui.account

import android.view.View
import android.webkit.WebView
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.ui.find
import io.parking.core.ui.legal.SupportFragment
import io.parking.core.ui.openTabs
import io.parking.core.ui.screenName
import io.parking.core.ui.screenView
import io.parking.core.ui.settle
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Support (issue "Account jobs work", job 6): the FAQ, the server's terms and privacy documents, the citations link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SupportTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    @Test
    fun faqAndTheServersDocumentsOpen() {
        val support = stack.openTabs().openAccount().openRow("Support")
        support.shows<SupportFragment>()
        // this build defines no citations link (an operator's string), so its banner stays hidden
        assertEquals(View.GONE, support.screenView().findViewById<View>(ViewIds.citationsBanner).visibility)

        support.tap("FAQ")
        assertTrue(ShadowLog.getLogsForTag("Support").any { it.msg.startsWith("showFAQs") })

        mapOf("Terms and conditions" to "Terms of Service", "Privacy policy" to "Privacy Policy").forEach { (row, title) ->
            support.tap(row)
            assertEquals("WebViewFragment", support.screenName())
            val web = support.find(WebView::class.java) as WebView
            assertTrue(shadowOf(web).lastLoadData?.data.orEmpty().contains("<h1>$title</h1>"))
            support.onBackPressed(); settle()
            support.shows<SupportFragment>()
        }
    }
}
