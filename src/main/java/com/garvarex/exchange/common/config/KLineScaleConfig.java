/*
 * Gives Java code the chart's interval list by returning KLineUtil.scales() as a raw ArrayList.
 */
package com.garvarex.exchange.common.config;

import com.garvarex.exchange.new_version.utils.KLineUtil;

import java.util.ArrayList;

/** The K-line intervals offered on the landscape chart (KLineUtil.SCALES, index 0 the time line). */
public final class KLineScaleConfig {
    /**
     * The private constructor leaves scaleList as the only entry point.
     */
    private KLineScaleConfig() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList scaleList() {
        return KLineUtil.scales();
    }
}
