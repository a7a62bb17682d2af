/*
 * Keeps one MMKV handle in two public static fields and opens it in multi-process mode the first
 * time a helper needs it. Every helper goes through store(), so reads and writes reach the same
 * store whichever field a caller filled first.
 */
package app.util;

import com.tencent.mmkv.MMKV;

/**
 * The app's shared MMKV store "com.garvarex.exchange_mmkv" (multi-process). Callers may open it
 * themselves into instance (Java) or mmkv (Kotlin); the helpers here open it on first use, keep
 * both fields pointing at it and read or write booleans. MMKV must be initialized first.
 */
public final class MmkvStore {

    public static final String STORE_ID = "com.garvarex.exchange_mmkv";

    /** The store as opened by Java callers. */
    public static MMKV instance;

    /** The same store as opened by Kotlin callers (MalFinanceApp opens it at start-up). */
    public static MMKV mmkv;

    private MmkvStore() {
    }

    /** The shared store, opened if neither field holds it yet. */
    public static synchronized MMKV store() {
        // If a Java caller already put the store in instance, mmkv takes that object instead of
        // opening the store again. With both fields null, the store is opened by ID, and
        // afterwards both fields hold that same object.
        if (mmkv == null) {
            mmkv = instance != null ? instance : MMKV.mmkvWithID(STORE_ID, MMKV.MULTI_PROCESS_MODE);
        }
        if (instance == null) {
            instance = mmkv;
        }
        return mmkv;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store().decodeBool(key, defaultValue);
    }

    /**
     * Same as getBoolean, but returns defaultValue instead of throwing when MMKV is not initialized
     * yet (ApiManager and ServerAddresses may read the test-environment flag that early).
     */
    public static boolean getBoolean2(String key, boolean defaultValue) {
        try {
            return store().decodeBool(key, defaultValue);
        } catch (IllegalStateException notInitialized) {
            return defaultValue;
        }
    }

    public static void putBoolean(String key, boolean value) {
        store().encode(key, value);
    }
}
