/*
 * Stand-in for the support SDK's toast helper (the SDK's 7.x generation is not served): shows a
 * text, or an error by its name, as a toast over a view's context.
 */
package com.helpshift.support.util;

import android.view.View;
import android.widget.Toast;

import com.helpshift.common.exception.HelpshiftException;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(View view, String text, int duration) {
        Toast.makeText(view.getContext(), text, duration).show();
    }

    public static void showError(HelpshiftException error, View view) {
        showToast(view, String.valueOf(error), Toast.LENGTH_LONG);
    }
}
