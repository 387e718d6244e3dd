/*
 * A LoadTask over a CachedLoader for one message id. canLoad stops loading for good once any other
 * message of the profile is older than the cached message, and otherwise defers to the loader flag
 * and then to the policy.
 */
package app.data.loader;

import app.drawable.core.Core;
import app.drawable.model.Message;
import app.drawable.profile.Profile;
import app.drawable.common.ListUtils;

import java.util.List;

public class RetryLoader extends LoadTask {
    /**
     * Never reset, so once set canLoad returns false for the rest of this instance's life.
     */
    private boolean exhausted = false;
    private Core core;
    private Profile profile;
    private Long cachedId;

    public RetryLoader(Core core, Profile profile, Long cachedId, LoadPolicy policy, long since) {
        super(core, new CachedLoader(core.getStore(), cachedId), policy, since);
        this.core = core;
        this.profile = profile;
        this.cachedId = cachedId;
    }

    @Override
    public boolean canLoad() {
        if (this.exhausted) {
            return false;
        }
        if (this.loader.isEnabled()) {
            return true;
        }
        List<Message> messages = this.core.getStore().readMessages(this.profile.getLocalId().longValue());
        if (!ListUtils.isEmpty(messages)) {
            // If cachedId is not among the messages, time stays 0, and only a message with a
            // negative creation time could set exhausted.
            long time = 0;
            for (Message message : messages) {
                if (message.localId.equals(this.cachedId)) {
                    time = message.getCreatedAtMillis();
                    break;
                }
            }
            for (Message message2 : messages) {
                if (!message2.localId.equals(this.cachedId) && time > message2.getCreatedAtMillis()) {
                    this.exhausted = true;
                    return false;
                }
            }
        }
        // No older message was found, so the server's flag decides.
        return this.policy.canRetry();
    }
}
