/*
 * A LoadTask over a ConversationLoader for one profile, which can load more while the local loader
 * is enabled or the server reports older messages.
 */
package app.data.loader;

import app.drawable.core.Core;
import app.drawable.profile.Profile;

public class RemoteLoader extends LoadTask {
    public RemoteLoader(Core core, Profile profile, LoadPolicy loadPolicy, long since) {
        super(core, new ConversationLoader(profile, core.getStore()), loadPolicy, since);
    }

    @Override
    public boolean canLoad() {
        return this.loader.isEnabled() || this.policy.canRetry();
    }
}
