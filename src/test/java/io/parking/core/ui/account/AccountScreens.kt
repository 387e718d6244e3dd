package io.parking.core.ui.account

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import io.parking.core.R
import io.parking.core.ui.find
import io.parking.core.ui.follow
import io.parking.core.ui.settle
import io.parking.core.ui.tap

/** Taps the tab pager's account action (the active-sessions toolbar's), which shows the account tab. */
fun Activity.openAccount(): Activity = apply {
    (find(Toolbar::class.java) as Toolbar).menu.performIdentifierAction(R.id.action_account, 0)
    // Lets the tab switch finish before the menu is used.
    settle()
}

/** Taps the account menu's row [row] and returns the screen host it starts. */
fun Activity.openRow(row: String): Activity {
    tap(row)
    // Returns the activity the row started, or the current one if none was started.
    return follow()
}
