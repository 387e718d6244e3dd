/*
 * Stand-in for the support SDK's row of the notice that the user rejected the resolution (the
 * SDK's 7.x generation is not served): it renders like an agent's text message.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;

public class ConfirmationRejectedAdapter extends AdminMessageAdapter {

    public ConfirmationRejectedAdapter(Context appContext) {
        super(appContext);
    }
}
