package io.parking.core.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bluelinelabs.conductor.Router
import io.parking.core.data.waitOnMain
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper for [millis], letting network answers and animations come back to it. */
fun settle(millis: Long = 1_500) {
    val end = System.currentTimeMillis() + millis
    waitOnMain { System.currentTimeMillis() > end }
}

/** Starts the activity the manifest names as the launcher, as Android does, and lets it settle. */
fun launch(): Activity {
    val app = RuntimeEnvironment.getApplication()
    return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

@Suppress("UNCHECKED_CAST")
private fun start(intent: Intent): Activity {
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
}

/** The activity the app shows now: follows the activities this one started, settling after each. */
fun Activity.follow(): Activity {
    var current = this
    while (true) {
        val next = shadowOf(current).nextStartedActivity ?: return current
        if (next.component?.packageName != current.packageName) return current
        current = start(next)
    }
}

/** The top screen: the last controller of the activity's router, else the activity itself. */
fun Activity.screen(): Any {
    val field = generateSequence<Class<*>>(javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .firstOrNull { Router::class.java.isAssignableFrom(it.type) }
            ?.apply { isAccessible = true }
    val router = field?.get(this) as Router?
    return router?.backstack?.lastOrNull()?.controller() ?: this
}

/** The texts shown on screen, in layout order. */
fun Activity.texts(): List<String> {
    val found = mutableListOf<String>()
    fun walk(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    walk(window.decorView)
    return found
}
