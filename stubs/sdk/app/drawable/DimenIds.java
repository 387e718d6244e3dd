/*
 * Stand-in for the support SDK's dimension ids (the SDK's 7.x generation is not served): each is the app's
 * R.dimen field of the same name, so the SDK's pieces find the resources this project ships.
 */
package app.drawable;

import com.passportparking.mobile.goparkcity.R;

public final class DimenIds {
    public static final int activity_horizontal_margin_medium = R.dimen.activity_horizontal_margin_medium;
    public static final int hs__screen_to_conversation_view_ratio = R.dimen.hs__screen_to_conversation_view_ratio;

    private DimenIds() {
    }
}
