/*
 * Reads the stored K-line choices for the detail screens: the interval index, its period text, and
 * the main and sub-chart overlay codes. getCurScaleKey is the one place that checks the stored
 * index, and getCurTime4KLine and drawLineType both go through it. The other getters return the
 * stored codes unchanged, each under two names.
 */
package com.garvarex.exchange.new_version.utils;

import app.leverage.KLineIndicatorSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the K-line choices (KLineIndicatorSettings) in the forms the detail screens use. Index 0 of the
 * intervals is the time line, whose period is "line".
 */
public final class KLineUtil {
    public static final List<String> SCALES = Collections.unmodifiableList(Arrays.asList(
            "line", "1min", "5min", "15min", "30min", "60min", "1day", "1week", "1month"));

    private KLineUtil() {
    }

    /** The intervals in order (a new list). */
    public static ArrayList<String> scales() {
        // A copy, so a caller can change it while SCALES stays unmodifiable.
        return new ArrayList<>(SCALES);
    }

    /** A one-entry map: the selected interval's index to its period, e.g. {3=15min}. */
    public static Map<Integer, String> getCurTime4KLine() {
        int index = getCurScaleKey();
        Map<Integer, String> map = new LinkedHashMap<>();
        map.put(index, SCALES.get(index));
        return map;
    }

    /** The selected interval's index (0 is the time line). */
    public static int getCurScaleKey() {
        int index = KLineIndicatorSettings.getScaleIndex();
        // An index outside 0..8, e.g. 9 or -1, falls back to the default, so SCALES.get never gets
        // a bad index.
        return index >= 0 && index < SCALES.size() ? index : KLineIndicatorSettings.DEFAULT_SCALE_INDEX;
    }

    public static int drawLineType() {
        return getCurScaleKey();
    }

    public static int getMainStatus() {
        return KLineIndicatorSettings.getMainStatus();
    }

    public static int mainViewStatus() {
        return getMainStatus();
    }

    public static int getViceStatus() {
        return KLineIndicatorSettings.getViceStatus();
    }

    public static int viceViewStatus() {
        return getViceStatus();
    }
}
