package io.parking.core.ui.account

import android.Manifest
import android.app.Activity
import androidx.appcompat.widget.Toolbar
import io.parking.core.R
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.ui.click
import io.parking.core.ui.find
import io.parking.core.ui.follow
import io.parking.core.ui.launch
import io.parking.core.ui.press
import io.parking.core.ui.settle
import io.parking.core.ui.tap
import org.robolectric.Shadows.shadowOf

/** As openTabs, for a user the test has already signed up (by e-mail, or with sessions made first). */
fun DataStack.openTabsSignedIn(): Activity {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val main = launch().follow()
    main.press(ViewIds.acceptButton)
    main.click(ViewIds.acceptButton)
    return main.follow()
}

/** Taps the tab pager's account action (the active-sessions toolbar's), which shows the account tab. */
fun Activity.openAccount(): Activity = apply {
    (find(Toolbar::class.java) as Toolbar).menu.performIdentifierAction(R.id.action_account, 0)
    settle()
}

/** Taps the account menu's row [row] and returns the screen host it starts. */
fun Activity.openRow(row: String): Activity {
    tap(row)
    return follow()
}
