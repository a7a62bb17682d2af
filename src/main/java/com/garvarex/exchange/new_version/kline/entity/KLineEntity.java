/*
 * Holds one bar's socket fields behind getters and setters, and its indicator values as public
 * transient floats. Because of transient, Java serialization keeps only the socket data. A
 * deserialized bar therefore reads 0 for every indicator until KLineCalculator runs again.
 */
package com.garvarex.exchange.new_version.kline.entity;

import com.garvarex.exchange.new_version.kline.bean.vice.KdjPoint;

import java.io.Serializable;

/**
 * One K-line bar as the market socket sends it ({"id","open","close","high","low","vol","amount"}; id is
 * the bar's start in seconds), plus the indicator values KLineCalculator computes over the series.
 */
public class KLineEntity implements KdjPoint, Serializable {
    /**
     * id also serves as the bar's time; KLineChartAdapter.getDate treats values below 1e11 as
     * seconds.
     */
    private long id;
    private float open;
    private float close;
    private float high;
    private float low;
    private float vol;
    private float amount;

    // Computed by KLineCalculator; not part of the socket data.
    public transient float ma5, ma10, ma30;
    public transient float volMa5, volMa10;
    public transient float bollUp, bollMb, bollDn;
    public transient float dif, dea, macd;
    public transient float k, d, j;
    public transient float rsi;
    public transient float wr;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public float getOpen() { return open; }
    public void setOpen(float open) { this.open = open; }
    public float getClose() { return close; }
    public void setClose(float close) { this.close = close; }
    public float getHigh() { return high; }
    public void setHigh(float high) { this.high = high; }
    public float getLow() { return low; }
    public void setLow(float low) { this.low = low; }
    public float getVol() { return vol; }
    public void setVol(float vol) { this.vol = vol; }
    /** Same as vol: the traded volume of the bar. */
    public float getVolume() { return vol; }
    /**
     * Writes the same vol field as setVol.
     */
    public void setVolume(float volume) { this.vol = volume; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }

    /**
     * These return the computed k, d and j fields, which read 0 before calculation.
     */
    @Override public float getK() { return k; }
    @Override public float getD() { return d; }
    @Override public float getJ() { return j; }
}
