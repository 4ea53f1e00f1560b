/*
 * Stand-in for HawkBuilder of Hawk 1.x (com.orhanobut.hawk); the registry serves only Hawk 2.x, which has
 * no chain(), HawkBuilder.EncryptionMethod or newSharedPrefStorage. Only the members the app calls.
 */
package com.orhanobut.hawk;

import android.content.Context;

/** Settings of Hawk; build() makes them the ones Hawk uses. */
public class HawkBuilder {

    private static final String STORAGE_NAME = "Hawk";

    private final Context mContext;
    private Storage mStorage;

    HawkBuilder(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Storage newSharedPrefStorage(Context context) {
        return new SharedPreferencesStorage(context.getApplicationContext()
                .getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE));
    }

    /** The app asks for NO_ENCRYPTION, which is all this stand-in does. */
    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        mStorage = storage;
        return this;
    }

    public void build() {
        Hawk.onBuilt(mStorage != null ? mStorage : newSharedPrefStorage(mContext));
    }

    public enum EncryptionMethod {
        HIGHEST, MEDIUM, NO_ENCRYPTION
    }
}
