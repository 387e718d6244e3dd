/*
 * Stand-in for the support SDK's display helpers (the SDK's 7.x generation is not served): density
 * conversion and tinting with the theme's colour attributes.
 */
package app.drawable.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The colour the context's theme gives the attribute, or 0 when it gives none.
     */
    public static int resolveColor(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }

    public static int getThemeColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static void tintDrawable(Context context, Drawable drawable, int attr) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(resolveColor(context, attr), PorterDuff.Mode.SRC_IN);
        }
    }

    public static void setBackgroundTint(Context context, View view, int drawableResId, int attr) {
        Drawable background = ContextCompat.getDrawable(context, drawableResId);
        tintDrawable(context, background, attr);
        view.setBackground(background);
    }

    public static void setTintedIcon(Context context, ImageView view, int drawableResId, int attr) {
        Drawable icon = ContextCompat.getDrawable(context, drawableResId);
        tintDrawable(context, icon, attr);
        view.setImageDrawable(icon);
    }
}
