/*
 * Stand-in for the support SDK's row of an agent's message with suggested answers (the SDK's 7.x
 * generation is not served): it renders like an agent's text message.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;

public class AdminSuggestionsAdapter extends AdminMessageAdapter {

    public AdminSuggestionsAdapter(Context appContext) {
        super(appContext);
    }
}
