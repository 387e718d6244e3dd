/*
 * Stand-in for the support SDK's row of a file an agent attached (the SDK's 7.x generation is not
 * served): it renders like an agent's text message.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;

public class AdminAttachmentAdapter extends AdminMessageAdapter {

    public AdminAttachmentAdapter(Context appContext) {
        super(appContext);
    }
}
