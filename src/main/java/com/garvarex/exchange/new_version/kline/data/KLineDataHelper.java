/*
 * Forwards to KLineCalculator.calculate, which fills the indicators of a bar list in place.
 */
package com.garvarex.exchange.new_version.kline.data;

import com.garvarex.exchange.new_version.kline.entity.KLineEntity;

import java.util.List;

/** Computes the indicators of a bar series in place (see KLineCalculator). */
public final class KLineDataHelper {
    private KLineDataHelper() {
    }

    public static void calculate(List<KLineEntity> list) {
        KLineCalculator.calculate(list);
    }
}
