/*
 * Stand-in for the support SDK's conversation screen contract as its view-model drives it (the
 * SDK's 7.x generation is not served).
 */
package app.drawable.conversation.core;

public interface PreIssueView {

    void resetInputState();

    void clearInput();

    void hideKeyboard();

    void onNetworkChanged();

    /** 0: filing failed, 1: no connection, 2: poll failed. */
    void showError(int error);

    void showValidationError(String message);

    void notifyRemoved(int position, int count);

    void refresh();

    void onResume();
}
