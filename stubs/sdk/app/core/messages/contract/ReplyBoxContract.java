/*
 * Stand-in for the support SDK's contract of the conversation's reply box (the SDK's 7.x
 * generation is not served): the calls a presenter makes on it.
 */
package app.core.messages.contract;

import app.core.messages.contract.model.state.ReplyFieldState;

public interface ReplyBoxContract {
    void setReplyField(ReplyFieldState replyFieldState);

    /** Codes: 2 email, 3 number, 4 date. */
    void showValidationError(int validationErrorType);

    void hideErrorText();

    /** Codes: 0 tap to retry, 1 no internet, 2 reconnecting. */
    void showNetworkError(int errorCode);

    void hideNetworkError();

    void hideSkipBubble();
}
