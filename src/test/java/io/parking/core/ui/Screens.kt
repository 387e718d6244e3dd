package io.parking.core.ui

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.data.auth.signUp
import io.parking.core.data.waitOnMain
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.numberpad.NumberPad
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Runs the main looper for [millis], letting network answers and animations come back to it. */
fun settle(millis: Long = 1_500) {
    // Uses the wall clock, not the looper's clock, so the wait spans real time and background
    // answers have time to arrive.
    val end = System.currentTimeMillis() + millis
    waitOnMain { System.currentTimeMillis() > end }
}

/** Starts the activity the manifest names as the launcher, as Android does, and lets it settle. */
fun launch(): Activity {
    val app = RuntimeEnvironment.getApplication()
    // Throws if the manifest names no launcher activity.
    return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

@Suppress("UNCHECKED_CAST")
private fun start(intent: Intent): Activity {
    // Class.forName returns Class<*>, hence the unchecked cast that Robolectric needs.
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() takes the activity through create, start, postCreate, resume and visible before
    // settling.
    return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
}

/** The activity the app shows now: follows the activities this one started, settling after each. */
fun Activity.follow(): Activity {
    var current = this
    while (true) {
        // nextStartedActivity removes the intent it returns, so each start is followed only once.
        val next = shadowOf(current).nextStartedActivity ?: return current
        // Intents for other packages, such as a browser, are not started; the current activity
        // stays the answer.
        if (next.component?.packageName != current.packageName) return current
        current = start(next)
    }
}

/** The top screen: the last controller of the activity's router, else the activity itself. */
fun Activity.screen(): Any {
    // Searches the class and every superclass by field type, so private and inherited router
    // fields are found.
    val field = generateSequence<Class<*>>(javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .firstOrNull { Router::class.java.isAssignableFrom(it.type) }
            ?.apply { isAccessible = true }
    // An activity with no router field is its own screen.
    val router = field?.get(this) as Router?
    return router?.backstack?.lastOrNull()?.controller() ?: this
}

/** The texts shown on screen, in layout order. */
fun Activity.texts(): List<String> {
    val found = mutableListOf<String>()
    fun walk(view: View) {
        // isShown is false inside hidden parents too, so their texts are skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    walk(window.decorView)
    return found
}

/** The view of the top screen. */
fun Activity.screenView(): View = (screen() as Controller).view!!

/** Taps the clickable view that holds the shown text [text]. */
fun Activity.tap(text: String) {
    fun find(view: View): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        // The non-local return stops at the first match, searching depth first.
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> find(view.getChildAt(i))?.let { return it } }
        return null
    }
    var view = find(window.decorView) ?: throw AssertionError("no \"$text\" shown: ${texts()}")
    // Climbs to the nearest clickable ancestor; past the decor view the cast to View fails.
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    settle()
}

/** Types [text] into the field [id] of the top screen. */
fun Activity.type(id: Int, text: String) {
    screenView().findViewById<EditText>(id).setText(text)
    // A shorter wait than after taps.
    settle(300)
}

/** Taps the top screen's loading button [id] (accept, verify). */
fun Activity.press(id: Int) {
    // Clicks the inner button; the !! fails if the LoadingButton has none.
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
        // Idles the main looper after each key so every press is handled before the next one.
        shadowOf(Looper.getMainLooper()).idle()
    }
    settle()
}

/** Taps the positive button of the dialog that shows. */
fun confirmDialog() {
    val dialog = ShadowDialog.getLatestDialog()
    // AndroidX and framework dialogs are different classes, each with its own getButton.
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
    // The message lists the shown texts, so a failure shows what is on screen.
    if (top !is T) throw AssertionError("expected ${T::class.java.simpleName}, shows ${top.javaClass.simpleName}: ${texts()}")
}

/** The top screen's class name. */
fun Activity.screenName(): String = screen().javaClass.simpleName

/** Clicks the view [id] of the top screen. */
fun Activity.click(id: Int) {
    screenView().findViewById<View>(id).performClick()
    settle()
}

/** The first shown view of [type] in the activity's window. */
fun Activity.find(type: Class<out View>): View? {
    // Matches by type alone, depth first; visibility is not checked.
    fun find(v: View): View? = if (type.isInstance(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it)) }.firstOrNull() }
    return find(window.decorView)
}

/**
 * Signs a user up on the stand-in server (as another device would), grants the location
 * permission, starts the app from its launcher, accepts the terms and the location prompt, and
 * returns the tab pager.
 */
fun DataStack.openTabs(): Activity {
    signUp()
    return openTabsSignedIn()
}

/** As [openTabs], for a user the test has already signed up (by e-mail, or with sessions made first). */
fun DataStack.openTabsSignedIn(): Activity {
    // Granted before launch, so the app starts with the permission already held.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val main = launch().follow()
    // The accept button is used twice: first its inner button through press, then the view itself
    // through click.
    main.press(ViewIds.acceptButton)
    main.click(ViewIds.acceptButton)
    // Following again reaches the activity started after accepting.
    return main.follow()
}
