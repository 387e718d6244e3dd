/*
 * Stand-in for the support SDK's rounded image view (the SDK's 7.x generation is not served): an
 * ImageView that loads a picture from a file path; the corners are not rounded.
 */
package com.helpshift.support.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class HSRoundedImageView extends AppCompatImageView {

    public HSRoundedImageView(Context context) {
        super(context);
    }

    public HSRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HSRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String imagePath) {
        setImageBitmap(imagePath == null ? null : BitmapFactory.decodeFile(imagePath));
    }
}
