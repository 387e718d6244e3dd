package io.parking.core.inject

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.android.AndroidInjection
import dagger.android.support.HasSupportFragmentInjector

/**
 * Injects [activity] via [AndroidInjection.inject] when it supports injection, and registers
 * fragment lifecycle callbacks on its fragment manager.
 */
fun inject(activity: Activity) {
    injectActivity(activity)
}

/**
 * Activities that are not HasSupportFragmentInjector still get fragment callbacks registered; only the inject call is
 * skipped for them.
 */
private fun injectActivity(activity: Activity) {
    if (activity is HasSupportFragmentInjector) {
        AndroidInjection.inject(activity)
    }
    if (activity is FragmentActivity) {
        // The true flag makes the callbacks fire for nested child fragments as well; the override
        // body is empty, so nothing is injected into fragments yet.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(
                fm: FragmentManager,
                f: Fragment,
                savedInstanceState: Bundle?
            ) {
            }
        }, true)
    }
}

/**
 * Injects every activity as it is created.
 */
fun Application.applyAutoInjector() {
    // Only onActivityCreated does work, so each activity is handled once per creation, including
    // re-creation after a configuration change.
    registerActivityLifecycleCallbacks(object :
        Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activity.let { incomingActivity ->
                inject(incomingActivity)
            }
        }
        override fun onActivityPaused(activity: Activity) {
            // Not Needed
        }
        override fun onActivityStarted(activity: Activity) {
            // Not Needed
        }
        override fun onActivityDestroyed(activity: Activity) {
            // Not Needed
        }
        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle?
        ) {
            // Not Needed
        }
        override fun onActivityStopped(activity: Activity) {
            // Not Needed
        }
        override fun onActivityResumed(activity: Activity) {
            // Not Needed
        }
    })
}
