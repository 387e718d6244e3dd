/*
 * Stand-in for the support SDK's core (the SDK's 7.x generation is not served): it holds the
 * in-memory conversation store and session flags, and makes the user-setup screen's presenter.
 */
package app.drawable.core;

import app.drawable.conversation.active.renderer.SetupView;
import app.drawable.conversation.presenter.SetupPresenter;
import app.drawable.store.SessionStore;
import app.drawable.store.Store;

public class Core {
    private final Store store = new Store();
    private final SessionStore sessionStore = new SessionStore();

    public Store getStore() {
        return store;
    }

    public SessionStore getSessionStore() {
        return sessionStore;
    }

    public SetupPresenter createSetupPresenter(SetupView view) {
        return new SetupPresenter(view);
    }
}
