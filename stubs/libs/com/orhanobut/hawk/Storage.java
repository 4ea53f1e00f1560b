/*
 * Stand-in for Storage of Hawk 1.x (com.orhanobut.hawk); the registry serves only Hawk 2.x, which has
 * no chain(), HawkBuilder.EncryptionMethod or newSharedPrefStorage. Only the members the app calls.
 */
package com.orhanobut.hawk;

import java.util.Map;

/** Where Hawk keeps its encoded values. */
public interface Storage {

    /** Writes all entries at once; a null value removes its key. */
    boolean put(Map<String, String> entries);

    String get(String key);

    boolean remove(String... keys);
}
