/*
 * Stand-in for the support SDK's theme colour attribute ids (the SDK's 7.x generation is not served): each is the app's
 * R.attr field of the same name, so the SDK's pieces find the resources this project ships.
 */
package app.drawable;

import com.passportparking.mobile.goparkcity.R;

public final class ColorIds {
    public static final int hs__chatBubbleAdminBackgroundColor = R.attr.hs__chatBubbleAdminBackgroundColor;
    public static final int hs__chatBubbleUserBackgroundColor = R.attr.hs__chatBubbleUserBackgroundColor;
    public static final int hs__errorTextColor = R.attr.hs__errorTextColor;
    public static final int hs__selectableOptionColor = R.attr.hs__selectableOptionColor;
    public static final int hs__inboxIconBackgroundColor = R.attr.hs__inboxIconBackgroundColor;
    public static final int hs__inboxSwipeToDeleteBackgroundColor = R.attr.hs__inboxSwipeToDeleteBackgroundColor;
    public static final int hs__inboxSwipeToDeleteIconColor = R.attr.hs__inboxSwipeToDeleteIconColor;
    public static final int hs__inboxTimeStampTextColor = R.attr.hs__inboxTimeStampTextColor;
    public static final int hs__inboxTimeStampUnreadTextColor = R.attr.hs__inboxTimeStampUnreadTextColor;
    public static final int hs__inboxTitleTextColor = R.attr.hs__inboxTitleTextColor;
    public static final int hs__inboxTitleUnreadTextColor = R.attr.hs__inboxTitleUnreadTextColor;

    private ColorIds() {
    }
}
