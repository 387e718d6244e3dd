/*
 * Stand-in for the support SDK's core (the SDK's 7.x generation is not served): it holds the
 * in-memory conversation store and session flags, a profile for each support user (one for no
 * user), the auth manager that tells the app's listener of auth failures, and makes the user-setup
 * screen's presenter.
 */
package app.drawable.core;

import app.drawable.auth.AuthManager;
import app.drawable.conversation.active.renderer.SetupView;
import app.drawable.conversation.presenter.SetupPresenter;
import app.drawable.profile.Profile;
import app.drawable.store.SessionStore;
import app.drawable.store.Store;

import com.helpshift.HelpshiftUser;
import com.helpshift.common.exception.HelpshiftException;

import java.util.HashMap;
import java.util.Map;

public class Core {
    private final Store store = new Store();
    private final SessionStore sessionStore = new SessionStore();
    private final Map<String, Profile> profiles = new HashMap<>();
    private AuthManager.AuthFailureListener authFailureListener;
    private final AuthManager authManager = new AuthManager(new AuthManager.AuthFailureListener() {
        @Override
        public void onAuthFailure(Profile profile, HelpshiftException exceptionType) {
            AuthManager.AuthFailureListener listener = authFailureListener;
            if (listener != null) {
                listener.onAuthFailure(profile, exceptionType);
            }
        }
    });

    public Store getStore() {
        return store;
    }

    public SessionStore getSessionStore() {
        return sessionStore;
    }

    public AuthManager getAuthManager() {
        return authManager;
    }

    /** The app's listener of auth failures (the SDK's screens show the auth-failure screen); null for none. */
    public void setAuthFailureListener(AuthManager.AuthFailureListener listener) {
        authFailureListener = listener;
    }

    /** The profile of the support user logged in now (com.helpshift.Core), or of no user. */
    public synchronized Profile getActiveProfile() {
        HelpshiftUser user = com.helpshift.Core.getUser();
        String key = user == null ? "" : user.getIdentifier();
        Profile profile = profiles.get(key);
        if (profile == null) {
            profile = new Profile(store.newLocalId());
            profiles.put(key, profile);
        }
        return profile;
    }

    public SetupPresenter createSetupPresenter(SetupView view) {
        return new SetupPresenter(view);
    }
}
