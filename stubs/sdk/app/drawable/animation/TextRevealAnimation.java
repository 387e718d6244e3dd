/*
 * Stand-in for the support SDK's text reveal animation (the SDK's 7.x generation is not served): it
 * folds the view's height away as it runs.
 */
package app.drawable.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class TextRevealAnimation extends Animation {
    private final View view;
    private int startHeight = -1;

    public TextRevealAnimation(View view) {
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (startHeight < 0) {
            startHeight = view.getHeight();
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = Math.round(startHeight * (1 - interpolatedTime));
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
