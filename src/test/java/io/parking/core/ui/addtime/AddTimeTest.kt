package io.parking.core.ui.addtime

import android.widget.Button
import android.widget.TextView
import io.parking.core.R
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.ui.animation.formatTime
import io.parking.core.ui.checkout.ConfirmPaymentController
import io.parking.core.ui.detailpicker.SessionDetailController
import io.parking.core.ui.detailpicker.openCard
import io.parking.core.ui.detailpicker.openParked
import io.parking.core.ui.detailpicker.tapTile
import io.parking.core.ui.find
import io.parking.core.ui.click
import io.parking.core.ui.follow
import io.parking.core.ui.press
import io.parking.core.ui.screenView
import io.parking.core.ui.settle
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import io.parking.core.ui.widgets.active_session.ActiveSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZoneId

/** Adding time to a running session, from the detail screen's tile and from the active tab's card. */
@RunWith(RobolectricTestRunner::class)
class AddTimeTest {
    private val stack = DataStack()
    private val app = stack.app

    @After
    fun close() = stack.close()

    private fun endText(session: io.parking.core.data.session.Session, plusMinutes: Long) =
        formatTime(session.endTime.plusMinutes(plusMinutes), app, ZoneId.of(session.zone.timeZone))

    @Test
    fun sessionAtTheZonesMaximumGetsNoRateAndOffersToTryAgain() {
        val detail = stack.openParked(minutes = 240).first.openCard()
        detail.tapTile(app.getString(R.string.add_time))
        detail.shows<AddTimeController>()
        assertTrue(detail.texts().toString(), detail.texts().contains(app.getString(R.string.try_again)))
    }
}
