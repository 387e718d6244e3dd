/*
 * Adds the reply-box actions (send, focus, skip, retry, text changes, reply sent) to the
 * conversation actions.
 */
package com.helpshift.support.conversation;

import com.helpshift.support.chat.adapters.ConversationActions;

public interface ConversationListener extends ConversationActions {
    void onSendClick();

    void onInputFocused();

    void onSkipClick();

    void onRetryClick();

    void onTextChanged(CharSequence s, int start, int before, int count);

    void onReplySent();
}
