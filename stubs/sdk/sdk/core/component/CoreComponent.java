/*
 * Stand-in for the support SDK's campaigns core (the SDK's 7.x generation is not served): its
 * settings store and its inbox. The campaigns store is not rebuilt, so the inbox holds no
 * campaigns: it handles no push message and has nothing unread.
 */
package sdk.core.component;

import app.drawable.ChatMessage;
import sdk.core.config.ConfigStore;

public final class CoreComponent {
    private static final CoreComponent INSTANCE = new CoreComponent();

    public final ConfigStore settings = new ConfigStore();
    public final Inbox inbox = new Inbox();

    private CoreComponent() {
    }

    public static CoreComponent get() {
        return INSTANCE;
    }

    public static final class Inbox {
        public boolean canHandle(ChatMessage message) {
            return false;
        }

        public boolean hasUnread() {
            return false;
        }
    }
}
