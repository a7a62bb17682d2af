/*
 * Gives the K, D and J values of a point, which KLineEntity returns from its computed fields.
 */
package com.garvarex.exchange.new_version.kline.bean.vice;

/** A point of the KDJ sub-chart: its K, D and J values. */
public interface KdjPoint {
    float getK();

    float getD();

    float getJ();
}
