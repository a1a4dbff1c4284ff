/*
 * Keeps one shared instance per id and gives back a value only under the Java type it was stored
 * with, otherwise the default.
 */
package com.tencent.mmkv;

import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for MMKV: its native library does not load on the JVM. An in-memory key-value store
 * with the members SpUtils calls; values live as long as the process.
 */
public class MMKV {
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private final Map<String, Object> values = Collections.synchronizedMap(new HashMap<>());

    /**
     * Needs no MMKV.initialize call first, unlike MMKV, which throws IllegalStateException without
     * it.
     */
    public static synchronized MMKV mmkvWithID(String id) {
        MMKV kv = INSTANCES.get(id);
        if (kv == null) {
            kv = new MMKV();
            INSTANCES.put(id, kv);
        }
        return kv;
    }

    private boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, byte[] value) { return put(key, value); }
    public boolean encode(String key, Set<String> value) { return put(key, value); }
    public boolean encode(String key, Parcelable value) { return put(key, value); }

    private <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) { return get(key, Integer.class, defaultValue); }
    public boolean decodeBool(String key, boolean defaultValue) { return get(key, Boolean.class, defaultValue); }
    public float decodeFloat(String key, float defaultValue) { return get(key, Float.class, defaultValue); }
    public long decodeLong(String key, long defaultValue) { return get(key, Long.class, defaultValue); }
    public double decodeDouble(String key, double defaultValue) { return get(key, Double.class, defaultValue); }
    public String decodeString(String key, String defaultValue) { return get(key, String.class, defaultValue); }
    public byte[] decodeBytes(String key) { return get(key, byte[].class, null); }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        return get(key, Set.class, defaultValue);
    }

    /**
     * Returns the stored object itself, whereas MMKV unparcels the stored bytes into a new
     * instance.
     */
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> type, T defaultValue) {
        return get(key, type, defaultValue);
    }

    public void removeValueForKey(String key) { values.remove(key); }

    public void clearAll() { values.clear(); }
}
