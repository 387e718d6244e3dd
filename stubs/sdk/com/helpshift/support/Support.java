/*
 * Stand-in for the support-chat SDK's entry point (the SDK's 7.x generation, which the app calls, is
 * not served): the FAQ screen opens nothing here but is logged, and the rate-app alert, which has no
 * dialog here, answers its listener as an alert dismissed without a choice.
 */
package com.helpshift.support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class Support {
    private static final String TAG = "Support";

    /**
     * The answer the app reads as a dismiss without a choice (its listener reads 0 yes, 1 feedback,
     * 2 no, 3 dismissed).
     */
    private static final int DISMISSED = 3;

    private Support() {
    }

    public static void showFAQs(Activity activity, ApiConfig config) {
        Log.i(TAG, "showFAQs: no support screen here (contact us " + config.getEnableContactUs()
                + ", go to conversation after contact us " + config.isGotoConversationAfterContactUs() + ")");
    }

    /**
     * Answers on the main thread after the caller returns, as an alert does once it is dismissed.
     */
    public static void showAlertToRateApp(final String url, final AlertToRateAppListener listener) {
        Log.i(TAG, "showAlertToRateApp: no alert here, answered as dismissed (" + url + ")");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAction(DISMISSED);
                }
            });
        }
    }

    /**
     * When the FAQ screens offer the user to contact support.
     */
    public interface EnableContactUs {
        Integer ALWAYS = 0;
    }
}
