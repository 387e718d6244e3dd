/*
 * Stand-in for the Fabric Crashlytics SDK, which no registry serves. It sends nothing anywhere: it
 * records what it is given (the user id, log lines, keys and exceptions) so that they can be read back.
 */
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Crashlytics {
    private static String userIdentifier = "";
    private static final List<String> LOG = new ArrayList<>();
    private static final Map<String, String> KEYS = new LinkedHashMap<>();
    private static final List<Throwable> EXCEPTIONS = new ArrayList<>();

    private Crashlytics() {
    }

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized void log(String message) {
        LOG.add(message);
    }

    public static synchronized void setString(String key, String value) {
        KEYS.put(key, value);
    }

    public static synchronized void logException(Throwable throwable) {
        EXCEPTIONS.add(throwable);
    }

    public static synchronized String getUserIdentifier() {
        return userIdentifier;
    }

    public static synchronized List<String> getLog() {
        return new ArrayList<>(LOG);
    }

    public static synchronized Map<String, String> getKeys() {
        return new LinkedHashMap<>(KEYS);
    }

    public static synchronized List<Throwable> getExceptions() {
        return new ArrayList<>(EXCEPTIONS);
    }
}
