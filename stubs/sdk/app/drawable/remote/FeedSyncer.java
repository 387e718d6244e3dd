/*
 * Stand-in for the support SDK's sync of fetched conversations (the SDK's 7.x generation is not
 * served): it keeps them, with their items, in the core's store under the profile.
 */
package app.drawable.remote;

import app.drawable.auth.AuthManager;
import app.drawable.core.Core;
import app.drawable.model.Message;
import app.drawable.profile.Profile;

import java.util.List;

public class FeedSyncer {
    private final Core core;
    private final Profile profile;

    public FeedSyncer(Core core, AuthManager authManager, Profile profile) {
        this.core = core;
        this.profile = profile;
    }

    public void sync(List<Message> messages) {
        core.getStore().saveMessages(profile.getLocalId(), messages);
    }
}
