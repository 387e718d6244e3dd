/*
 * Stand-in for the support-chat SDK's entry point (the SDK's 7.x generation, which the app calls, is
 * not served): the FAQ screens open in the SDK's activity (its stand-in, ParentActivity), and the
 * rate-app alert, which has no dialog here, answers its listener with the option a test chose (dismissed without a choice unless
 * one did); on "rate" it opens the store listing the app hands it, as the SDK does.
 */
package com.helpshift.support;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.drawable.util.AppContextHolder;
import com.helpshift.support.activities.ParentActivity;

public final class Support {
    private static final String TAG = "Support";

    /**
     * The answer the app reads as a dismiss without a choice (its listener reads 0 yes, 1 feedback,
     * 2 no, 3 dismissed).
     */
    private static final int DISMISSED = 3;

    private static final int RATE = 0;

    /**
     * The option the user takes on the rate alert. There is no alert here to take one, so it stays
     * DISMISSED unless a test sets it.
     */
    public static volatile int rateAlertAnswer = DISMISSED;

    private Support() {
    }

    public static void showFAQs(Activity activity, ApiConfig config) {
        AppContextHolder.init(activity.getApplication());
        activity.startActivity(new Intent(activity, ParentActivity.class)
                .putExtra(ParentActivity.ENABLE_CONTACT_US, config.getEnableContactUs()));
    }

    /**
     * Answers on the main thread after the caller returns, as an alert does once an option is taken.
     */
    public static void showAlertToRateApp(final String url, final AlertToRateAppListener listener) {
        final int answer = rateAlertAnswer;
        Log.i(TAG, "showAlertToRateApp: no alert here, answered " + answer + " (" + url + ")");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == RATE) {
                    ActivityThread.currentApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                if (listener != null) {
                    listener.onAction(answer);
                }
            }
        });
    }

    /**
     * When the FAQ screens offer the user to contact support.
     */
    public interface EnableContactUs {
        Integer ALWAYS = 0;
    }
}
