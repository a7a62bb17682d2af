/*
 * Stores three K-line chart choices as integers in the default MMKV instance, one key each, and
 * returns the defaults for keys never written. Every getter and setter reads or writes MMKV
 * directly, so a value saved on one screen is seen by any other at its next read. The alias
 * setters write the same keys as setMainStatus and setViceStatus.
 */
package app.leverage;

import com.tencent.mmkv.MMKV;

/**
 * The K-line choices the user made, kept across screens and launches (default MMKV): the selected
 * interval's index in KLineUtil.SCALES, the main overlay (MainKlineViewStatus code) and the sub-chart
 * (ViceViewStatus code). The screens use several names for the same setting.
 */
public final class KLineIndicatorSettings {
    public static final KLineIndicatorSettings INSTANCE = new KLineIndicatorSettings();
    /**
     * Both fields are the same object. All methods are static, so the instance carries no state.
     */
    public static final KLineIndicatorSettings instance = INSTANCE;

    private static final String KEY_SCALE = "kline_scale_index";
    private static final String KEY_MAIN = "kline_main_status";
    private static final String KEY_VICE = "kline_vice_status";
    /** 15min (index 3 of KLineUtil.SCALES). */
    public static final int DEFAULT_SCALE_INDEX = 3;
    /** MA. */
    public static final int DEFAULT_MAIN_STATUS = 0;
    /** MACD. */
    public static final int DEFAULT_VICE_STATUS = 0;

    private KLineIndicatorSettings() {
    }

    private static MMKV kv() {
        // The store is fetched on every call rather than cached, and MMKV must be initialised
        // before any method here runs.
        return MMKV.defaultMMKV();
    }

    public static int getScaleIndex() {
        return kv().decodeInt(KEY_SCALE, DEFAULT_SCALE_INDEX);
    }

    public static void setScaleIndex(int index) {
        kv().encode(KEY_SCALE, index);
    }

    /** The interval row shown as selected: the stored scale index. */
    public static int getSelectedPosition() {
        return getScaleIndex();
    }

    public static int getMainStatus() {
        return kv().decodeInt(KEY_MAIN, DEFAULT_MAIN_STATUS);
    }

    public static void setMainStatus(int status) {
        kv().encode(KEY_MAIN, status);
    }

    public static void saveMainStatus(int status) {
        setMainStatus(status);
    }

    public static void setMainIndicator(int status) {
        setMainStatus(status);
    }

    public static int getViceStatus() {
        return kv().decodeInt(KEY_VICE, DEFAULT_VICE_STATUS);
    }

    public static void setViceStatus(int status) {
        kv().encode(KEY_VICE, status);
    }

    public static void saveViceStatus(int status) {
        setViceStatus(status);
    }

    public static void setViceIndicator(int status) {
        setViceStatus(status);
    }
}
