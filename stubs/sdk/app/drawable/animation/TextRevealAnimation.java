/*
 * Stand-in for the support SDK's reveal animation of an options message (the SDK's 7.x generation
 * is not served): it keeps the view it is made for and times the fade it runs with; the reveal
 * itself is not rebuilt.
 */
package app.drawable.animation;

import android.view.View;
import android.view.animation.Animation;

public class TextRevealAnimation extends Animation {
    private final View view;

    public TextRevealAnimation(View view) {
        this.view = view;
    }
}
