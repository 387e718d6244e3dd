/*
 * Stand-in for the support SDK's empty text watcher (the SDK's 7.x generation is not served):
 * subclasses override only the callbacks they need.
 */
package com.helpshift.support.conversation;

import android.text.Editable;
import android.text.TextWatcher;

public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
