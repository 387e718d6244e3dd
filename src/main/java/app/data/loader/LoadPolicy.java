/*
 * Decides whether, and performs, a remote fetch of older messages for one profile. canRetry reads
 * the per-profile flag from the session store. tryLoad needs that flag to be true and a stored
 * cursor, fetches with the cursor, stores the server's new flag and hands the fetched messages to
 * the syncer. tryLoad is synchronized, so on one instance only one fetch runs at a time.
 */
package app.data.loader;

import app.data.ConversationList;
import app.drawable.auth.AuthManager;
import app.drawable.core.Core;
import app.drawable.profile.Profile;
import app.drawable.remote.FeedSyncer;
import app.drawable.remote.RemoteFetcher;
import app.drawable.store.SessionStore;
import app.drawable.store.Store;
import app.drawable.common.StringUtils;

import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;

public class LoadPolicy {
    private AuthManager auth;
    private Store store;
    private SessionStore session;
    private Profile profile;
    private RemoteFetcher fetcher;
    private FeedSyncer syncer;

    public LoadPolicy(Core core, AuthManager authManager, Profile profile) {
        this.auth = authManager;
        this.profile = profile;
        this.store = core.getStore();
        this.session = core.getSessionStore();
        this.fetcher = new RemoteFetcher(core, authManager, profile);
        this.syncer = new FeedSyncer(core, authManager, profile);
    }

    public boolean canRetry() {
        return this.session.hasOlderMessages(this.profile.getLocalId().longValue());
    }

    /**
     * Returns false without a network call when the flag is off or no cursor is stored.
     */
    public synchronized boolean tryLoad() {
        if (!canRetry()) {
            return false;
        }
        String cursor = this.store.readCursor(this.profile.getLocalId());
        if (StringUtils.isEmpty(cursor)) {
            return false;
        }
        ConversationList result;
        try {
            result = this.fetcher.fetch(cursor);
        } catch (RootAPIException e) {
            // Only the two auth token errors reach the auth failure listener; every
            // RootAPIException is rethrown, and LoadTask turns it into onError.
            if (e.exceptionType == NetworkException.INVALID_AUTH_TOKEN
                    || e.exceptionType == NetworkException.AUTH_TOKEN_NOT_PROVIDED) {
                this.auth.getAuthFailureListener().onAuthFailure(this.profile, e.exceptionType);
            }
            throw e;
        }
        // The flag is stored before syncing, so later canRetry calls reflect what the server
        // reported.
        this.session.setHasOlderMessages(this.profile.getLocalId().longValue(), result.hasOlderMessages);
        this.syncer.sync(result.messages);
        return true;
    }
}
