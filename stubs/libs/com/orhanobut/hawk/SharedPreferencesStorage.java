/*
 * Stand-in for SharedPreferencesStorage of Hawk 1.x (com.orhanobut.hawk); the registry serves only Hawk 2.x, which has
 * no chain(), HawkBuilder.EncryptionMethod or newSharedPrefStorage. Only the members the app calls.
 */
package com.orhanobut.hawk;

import android.content.SharedPreferences;

import java.util.Map;

/** Storage on one SharedPreferences file. */
final class SharedPreferencesStorage implements Storage {

    private final SharedPreferences mPreferences;

    SharedPreferencesStorage(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    @Override
    public boolean put(Map<String, String> entries) {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            if (entry.getValue() == null) {
                editor.remove(entry.getKey());
            } else {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        return editor.commit();
    }

    @Override
    public String get(String key) {
        return mPreferences.getString(key, null);
    }

    @Override
    public boolean remove(String... keys) {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        return editor.commit();
    }
}
