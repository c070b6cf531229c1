// Stand-in for Firebase Remote Config, which is not served here. The values the console would
// publish are set with setRemoteValue (by a caller or a test); fetchAndActivate makes them the ones
// the getters read. Values are kept as strings, like the real service sends them.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private final Map<String, String> remote = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Publishes a value, as the console would; null removes the key. */
    public synchronized void setRemoteValue(String key, Object value) {
        if (value == null) {
            remote.remove(key);
        } else {
            remote.put(key, String.valueOf(value));
        }
    }

    /** Fetches the published values and activates them at once. */
    public synchronized void fetchAndActivate() {
        active.clear();
        active.putAll(remote);
    }

    public synchronized Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new HashSet<>();
        for (String key : active.keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public synchronized boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
