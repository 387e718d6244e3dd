/*
 * Stand-in for the support SDK's kinds of attachment the user can add (the SDK's 7.x generation is
 * not served): only the screenshot is named by the screens.
 */
package com.helpshift.support.fragment;

public enum AttachmentType {
    SCREENSHOT_ATTACHMENT
}
