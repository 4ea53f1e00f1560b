/*
 * Stand-in for Hawk of Hawk 1.x (com.orhanobut.hawk); the registry serves only Hawk 2.x, which has
 * no chain(), HawkBuilder.EncryptionMethod or newSharedPrefStorage. Only the members the app calls.
 */
package com.orhanobut.hawk;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key-value storage that keeps any object across restarts. Serializable values (strings, boxed
 * primitives, lists, beans) are written with Java serialization; other objects as Gson JSON with
 * their class name. Both are Base64 text in the storage.
 */
public final class Hawk {

    private static final String SERIALIZED = "S:";
    private static final String JSON = "G:";

    private static Storage sStorage;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static void onBuilt(Storage storage) {
        sStorage = storage;
    }

    /** The stored value, or null when the key is absent or its value can't be read back. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String text = storage().get(key);
        if (text == null) {
            return null;
        }
        try {
            return (T) decode(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean remove(String... keys) {
        return storage().remove(keys);
    }

    public static Chain chain() {
        return new Chain();
    }

    private static Storage storage() {
        if (sStorage == null) {
            throw new IllegalStateException("Hawk is not built. Please call build() first.");
        }
        return sStorage;
    }

    static String encode(Object value) {
        if (value instanceof Serializable) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                return SERIALIZED + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            } catch (NotSerializableException e) {
                // A Serializable container holding other objects: fall back to JSON.
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String json = value.getClass().getName() + "\n" + new Gson().toJson(value);
        return JSON + Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    static Object decode(String text) throws IOException, ClassNotFoundException {
        byte[] bytes = Base64.decode(text.substring(2), Base64.NO_WRAP);
        if (text.startsWith(SERIALIZED)) {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        }
        String json = new String(bytes, StandardCharsets.UTF_8);
        int split = json.indexOf('\n');
        return new Gson().fromJson(json.substring(split + 1), Class.forName(json.substring(0, split)));
    }

    /** Several puts written together by commit(). */
    public static final class Chain {

        private final Map<String, String> mEntries = new LinkedHashMap<>();

        Chain() {
        }

        /** A null value removes the key on commit. */
        public <T> Chain put(String key, T value) {
            mEntries.put(key, value == null ? null : encode(value));
            return this;
        }

        public boolean commit() {
            return storage().put(mEntries);
        }
    }
}
