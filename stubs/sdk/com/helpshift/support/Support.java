/*
 * Stand-in for the support-chat SDK's entry point (the SDK's 7.x generation, which the app calls, is
 * not served): the FAQ screen opens nothing here but is logged, and the rate-app alert, which has no
 * dialog here, answers its listener as when the user closes it.
 */
package com.helpshift.support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class Support {
    private static final String TAG = "Support";

    /**
     * The alert's answer when the user closes it (the SDK's answers are 0 success, 1 feedback,
     * 2 close and 3 fail, when the alert could not be shown).
     */
    private static final int CLOSE = 2;

    private Support() {
    }

    public static void showFAQs(Activity activity, ApiConfig config) {
        Log.i(TAG, "showFAQs: no support screen here (contact us " + config.getEnableContactUs()
                + ", go to conversation after contact us " + config.isGotoConversationAfterContactUs() + ")");
    }

    /**
     * Answers on the main thread after the caller returns, as the SDK's alert does once it is closed.
     */
    public static void showAlertToRateApp(final String url, final AlertToRateAppListener listener) {
        Log.i(TAG, "showAlertToRateApp: no alert here, answered as closed (" + url + ")");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAction(CLOSE);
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
