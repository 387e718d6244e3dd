/*
 * Stand-in for the support SDK's screen-size flag ids (the SDK's 7.x generation is not served): each is the app's
 * R.bool field of the same name, so the SDK's pieces find the resources this project ships.
 */
package com.app;

import com.passportparking.mobile.goparkcity.R;

public final class BoolIds {
    public static final int is_dual_pane = R.bool.is_dual_pane;
    public static final int is_screen_large = R.bool.is_screen_large;

    private BoolIds() {
    }
}
