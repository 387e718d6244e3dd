/*
 * Stand-in for the support SDK's user-setup screen contract (the SDK's 7.x generation is not
 * served): what the setup presenter shows and hides, the hand-off once the user is set up, and
 * the way back out of the screen.
 */
package app.drawable.conversation.active.renderer;

public interface SetupView {
    void showProgress();

    void hideProgress();

    void showDescription();

    void hideDescription();

    void showOfflineError();

    void hideOfflineError();

    void onSetupDone();

    void onBackAction();
}
