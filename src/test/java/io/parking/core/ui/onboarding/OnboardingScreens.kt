package io.parking.core.ui.onboarding

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bluelinelabs.conductor.Controller
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthService
import io.parking.core.data.awaitOnMain
import io.parking.core.data.awaitResult
import io.parking.core.ui.screen
import io.parking.core.ui.texts
import io.parking.core.ui.settle
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.numberpad.NumberPad
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Creates a user on the server by e-mail code and PIN, as a sign-up on another device would. */
fun DataStack.signUpByEmail(email: String, pin: String) {
    assertEquals(Status.SUCCESS, authClient.requestInitialToken(AuthService.Method.EMAIL, email).awaitResult().status)
    val confirmed = authClient.confirm(AuthService.Method.EMAIL, email, server.lastCode(email)).awaitResult()
    authClient.createUser(AuthService.Method.EMAIL, email, pin, confirmed.data!!.token).test().awaitOnMain().assertComplete()
}

/** The view of the top screen. */
fun Activity.screenView(): View = (screen() as Controller).view!!

/** Taps the clickable view that holds the shown text [text]. */
fun Activity.tap(text: String) {
    fun find(view: View): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> find(view.getChildAt(i))?.let { return it } }
        return null
    }
    var view = find(window.decorView) ?: throw AssertionError("no \"$text\" shown: ${texts()}")
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    settle()
}

/** Types [text] into the field [id] of the top screen. */
fun Activity.type(id: Int, text: String) {
    screenView().findViewById<EditText>(id).setText(text)
    settle(300)
}

/** Taps the top screen's loading button [id] (accept, verify). */
fun Activity.press(id: Int) {
    screenView().findViewById<LoadingButton>(id).button!!.performClick()
    settle()
}

/** Types [digits] on the top screen's number pad. */
fun Activity.keyIn(digits: String) = keyIn(digits.map { it.toString() })

/** Presses the top screen's number-pad keys, named as their tags are ("0" to "9", "delete"). */
fun Activity.keyIn(keys: List<String>) {
    val pad = screenView().findViewById<NumberPad>(ViewIds.numberPad)
    keys.forEach { key ->
        pad.findViewWithTag<View>(key).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    settle()
}

/** Taps the positive button of the dialog that shows. */
fun confirmDialog() {
    val dialog = ShadowDialog.getLatestDialog()
    when (dialog) {
        is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        else -> throw AssertionError("no dialog: $dialog ${ShadowAlertDialog.getLatestAlertDialog()}")
    }
    settle()
}

/** Asserts that the top screen is a [T]; the message names what shows instead. */
inline fun <reified T> Activity.shows() {
    val top = screen()
    if (top !is T) throw AssertionError("expected ${T::class.java.simpleName}, shows ${top.javaClass.simpleName}: ${texts()}")
}
