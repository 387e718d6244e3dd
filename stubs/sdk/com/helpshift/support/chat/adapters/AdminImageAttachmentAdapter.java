/*
 * Stand-in for the support SDK's row of an image an agent attached (the SDK's 7.x generation is
 * not served): it renders like an agent's text message.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;

public class AdminImageAttachmentAdapter extends AdminMessageAdapter {

    public AdminImageAttachmentAdapter(Context appContext) {
        super(appContext);
    }
}
