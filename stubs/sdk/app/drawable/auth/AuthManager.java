/*
 * Stand-in for the support SDK's authentication manager (the SDK's 7.x generation is not served): it
 * holds the listener told when the server refuses a profile's auth token.
 */
package app.drawable.auth;

import app.drawable.profile.Profile;

import com.helpshift.common.exception.HelpshiftException;

public class AuthManager {
    private final AuthFailureListener authFailureListener;

    public AuthManager(AuthFailureListener authFailureListener) {
        this.authFailureListener = authFailureListener;
    }

    public AuthFailureListener getAuthFailureListener() {
        return authFailureListener;
    }

    public interface AuthFailureListener {
        void onAuthFailure(Profile profile, HelpshiftException exceptionType);
    }
}
