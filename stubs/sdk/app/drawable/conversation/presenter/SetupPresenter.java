/*
 * Stand-in for the support SDK's user-setup presenter (the SDK's 7.x generation is not served). It
 * keeps the setup in memory: once started it shows progress until the screen's connectivity
 * receiver reports the device online, then the support user counts as set up and the view is told;
 * while the receiver reports it offline, the view shows the offline error instead.
 */
package app.drawable.conversation.presenter;

import app.drawable.conversation.active.renderer.SetupView;

public class SetupPresenter {
    private final SetupView view;
    private boolean started;
    private boolean setupDone;

    public SetupPresenter(SetupView view) {
        this.view = view;
    }

    public void start() {
        started = true;
        if (setupDone) {
            view.onSetupDone();
            return;
        }
        view.hideOfflineError();
        view.showProgress();
        view.showDescription();
    }

    public void stop() {
        started = false;
    }

    /**
     * The device is online: the setup completes.
     */
    public void retry() {
        if (!started || setupDone) {
            return;
        }
        view.hideOfflineError();
        setupDone = true;
        view.onSetupDone();
    }

    /**
     * The device is offline: the setup waits, showing the offline error, until it is online again.
     */
    public void startListening() {
        if (!started || setupDone) {
            return;
        }
        view.hideProgress();
        view.hideDescription();
        view.showOfflineError();
    }
}
