/*
 * Stand-in for the support SDK's screen helpers (the SDK's 7.x generation is not served): the theme's
 * accent and bubble colours on the SDK's views, and the tablet check.
 */
package com.helpshift.support.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.drawable.ColorIds;
import app.drawable.util.DisplayUtils;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getColor(Context context, int attr) {
        return DisplayUtils.resolveColor(context, attr);
    }

    public static void setAccentColor(Context context, Drawable drawable) {
        DisplayUtils.tintDrawable(context, drawable, androidx.appcompat.R.attr.colorAccent);
    }

    public static void setAdminChatBubbleColor(Context context, Drawable drawable) {
        DisplayUtils.tintDrawable(context, drawable, ColorIds.hs__chatBubbleAdminBackgroundColor);
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The send button's opacity, 0 to 255.
     */
    public static void a(ImageView view, int alpha) {
        view.setImageAlpha(alpha);
    }

    /**
     * The send button's icon: the accent colour while it can send, the secondary text colour while not.
     */
    public static void a(Context context, Drawable drawable, boolean enabled) {
        DisplayUtils.tintDrawable(context, drawable,
                enabled ? androidx.appcompat.R.attr.colorAccent : android.R.attr.textColorSecondary);
    }
}
