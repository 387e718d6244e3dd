/*
 * Stand-in for Firebase Remote Config, which no registry serves. There is no Firebase project here:
 * values come from the app's own defaults (the XML given to setDefaultsAsync) and from the values that
 * a test gives as the server's (setServerValues), which a fetch brings and activateFetched makes active.
 * Only the members the app calls are here.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static final Map<String, String> SERVER = new HashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    /** Whether a fetch has brought values that are not active yet (an empty set included). */
    private boolean fetchPending;
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The values the next fetch brings, as a server would hold them. */
    public static synchronized void setServerValues(Map<String, String> values) {
        SERVER.clear();
        SERVER.putAll(values);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Copies the server values at once and always succeeds; there is no throttle or cache expiry,
     * so developer mode changes nothing.
     */
    public Task<Void> fetch() {
        synchronized (FirebaseRemoteConfig.class) {
            synchronized (this) {
                fetched.clear();
                fetched.putAll(SERVER);
                fetchPending = true;
            }
        }
        return Tasks.forResult(null);
    }

    public synchronized boolean activateFetched() {
        if (!fetchPending) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched.clear();
        fetchPending = false;
        return true;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim();
        // Accepts fewer true spellings than the SDK, which also takes "t" and "y".
        return value.equalsIgnoreCase("true") || value.equals("1") || value.equalsIgnoreCase("yes")
                || value.equalsIgnoreCase("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
