/*
 * Stand-in for the support SDK's config holder (the SDK's 7.x generation is not served): one
 * instance that keeps in memory the config store the SDK's init fills, the user prefs (enabled,
 * language) and the screen config (hideLogo, which nothing sets here, so the logo stays).
 */
package app.drawable.config;

import sdk.core.config.ConfigStore;

public final class SdkConfigHolder {
    private static final SdkConfigHolder INSTANCE = new SdkConfigHolder();

    public final ConfigStore store = new ConfigStore();
    public final Prefs prefs = new Prefs();
    public final Config config = new Config();

    private SdkConfigHolder() {
    }

    public static SdkConfigHolder get() {
        return INSTANCE;
    }

    public static final class Prefs {
        private Boolean enabled;
        private String language;

        public synchronized void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public synchronized void setLanguage(String language) {
            this.language = language;
        }
    }

    public static final class Config {
        /** Null or false keeps the logo on the campaign inbox. */
        public Boolean hideLogo;
    }
}
