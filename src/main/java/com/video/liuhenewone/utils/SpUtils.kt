/*
 * Keeps app key-value data in a single MMKV store opened by the ID CacheUtil.STOREKEY, reached
 * only through static companion functions. Writes pick an encoding from the value's runtime type,
 * and objects with no native MMKV encoding are stored as Gson JSON strings that getBeen parses
 * back. Each getter returns a fixed default (0, false, "", an empty set) when the key is missing,
 * so callers cannot tell a missing key from a stored default.
 */
package com.video.liuhenewone.utils

import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlin.LazyThreadSafetyMode
import kotlin.collections.emptySet

class SpUtils {
    companion object {
        /**
         * The class has no instance members, so this instance carries no state; all storage goes
         * through mv.
         */
        val mInstance: SpUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SpUtils() }
        /**
         * Opened on first access; after that every companion function shares this handle.
         */
        val mv:MMKV by lazy {
            MMKV.mmkvWithID(CacheUtil.STOREKEY)
        }
        fun putAny(key: String?, value: Any) {
            // Any type not listed, collections included, falls to the JSON branch. A Set passed
            // here becomes a JSON string that getStringSet cannot read, so use putSet for that.
            when (value) {
                is String -> mv.encode(key, value)
                is Int -> mv.encode(key, value)
                is Boolean -> mv.encode(key, value)
                is Float -> mv.encode(key, value)
                is Long -> mv.encode(key, value)
                is Double -> mv.encode(key, value)
                is ByteArray -> mv.encode(key, value)
                else -> {
                    // For example, an object with a field id = 1 is stored as the string {"id":1}.
                    // Read it back with getBeen and the same class.
                    mv.encode(key, Gson().toJson(value))
                }
            }
        }
        fun putSet(key: String?, sets: Set<String>?) {
            mv.encode(key, sets)
        }
        fun putParcelable(key: String?, obj: Parcelable?) {
            mv.encode(key, obj)
        }
        fun getInt(key: String?): Int {
            return mv.decodeInt(key, 0)
        }
        fun getDouble(key: String?): Double {
            return mv.decodeDouble(key, 0.0)
        }
        fun getLong(key: String?): Long {
            return mv.decodeLong(key, 0)
        }
        /**
         * Returns null when the key is missing. Otherwise the stored string is parsed by Gson into
         * clazz.
         */
        fun <T> getBeen(key: String?, clazz: Class<T>): T? {
            mv.decodeString(key, null)?.let {
                return Gson().fromJson(it, clazz)
            }
            return null
        }
        fun getBoolean(key: String?): Boolean {
            return mv.decodeBool(key, false)
        }
        fun getFloat(key: String?): Float {
            return mv.decodeFloat(key, 0f)
        }
        fun getBytes(key: String?): ByteArray {
            return mv.decodeBytes(key)
        }
        /**
         * Returns "" when the key is missing, so an absent key and a stored empty string look the
         * same.
         */
        fun getString(key: String?): String {
            return mv.decodeString(key, "")
        }
        fun getStringSet(key: String?): Set<String> {
            return mv.decodeStringSet(key, emptySet())
        }
        /**
         * The function is inline with a reified T, so T's class is known at the call site. It
         * returns null when nothing is stored.
         */
        inline fun <reified T : Parcelable> getParcelable(key: String?): T? {
            return mv.decodeParcelable(key, T::class.java, null) as T?
        }
        fun removeKey(key: String?) {
            mv.removeValueForKey(key)
        }
        /**
         * Removes every key in this MMKV ID. Stores opened under other IDs are untouched.
         */
        fun clearAll() {
            mv.clearAll()
        }
    }
}
