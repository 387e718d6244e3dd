package io.parking.core.ui.addtime

import android.app.Activity
import io.parking.core.R
import io.parking.core.ViewIds
import io.parking.core.ui.click
import io.parking.core.ui.detailpicker.openCard
import io.parking.core.ui.detailpicker.tapTile
import io.parking.core.ui.press
import io.parking.core.ui.shows
import io.parking.core.ui.tap

/** From the tabs: opens the session, its add-time tile, picks the "1 hr" shortcut, confirms the quote and pays with the card shown. */
fun Activity.addOneHour(): Activity {
    val detail = openCard()
    detail.tapTile(getString(R.string.add_time))
    detail.shows<AddTimeController>()
    detail.tap("1 hr")
    // buttonConfirm accepts the quote. confirmButton then pays on the payment screen with the card
    // already selected.
    detail.click(ViewIds.buttonConfirm)
    detail.press(R.id.confirmButton)
    return detail
}
