/*
 * Carries one ticker message for a pair, and the lists refresh kept Tick objects in place.
 * updateTick copies a push's market values into a kept tick. equals and hashCode compare only
 * those values and the symbol, so a refreshed row matches the push it came from.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A ticker push from the market socket: {"channel":"market_<symbol>_ticker","tick":{...}}. The tick
 * values are strings except rose (a fraction, 0.0123 = +1.23 %); name, type, newcoinFlag and frist
 * are filled in by the lists.
 */
data class QuotesData(
    @SerializedName("channel") var channel: String = "",
    @SerializedName("ts") var ts: Long = 0L,
    @SerializedName("tick") var tick: Tick = Tick()
) : Serializable {

    data class Tick(
        @SerializedName("symbol") var symbol: String = "",
        @SerializedName("name") var name: String = "",
        @SerializedName("open") var open: String = "",
        @SerializedName("close") var close: String = "",
        @SerializedName("high") var high: String = "",
        @SerializedName("low") var low: String = "",
        @SerializedName("vol") var vol: String = "",
        @SerializedName("amount") var amount: String = "",
        @SerializedName("rose") var rose: Float = 0f,
        @SerializedName("type") var type: Int = 0,
        @SerializedName("newcoinFlag") var newcoinFlag: Int = 0,
        var frist: Boolean = false,
        /** The pair's list order (CoinMapBean.sort), for market lists. */
        @SerializedName("sort") var sort: Int = 0
    ) : Serializable {

        /** Copies the market values of a newer tick of the same pair (name, type and flags stay). */
        fun updateTick(other: Tick) {
            // symbol is not copied, so the kept tick must already belong to the pushed pair.
            // Example: a kept btcusdt tick with close "100", given a push with close "101", ends
            // with close "101" and then equals the push.
            open = other.open
            close = other.close
            high = other.high
            low = other.low
            vol = other.vol
            amount = other.amount
            rose = other.rose
        }

        /**
         * Two ticks are equal when they carry the same quote of the same pair: the lists find a row by a pushed
         * tick (indexOf) after copying its values in, and skip a push that brings nothing new. What only the lists
         * fill in (name, type, newcoinFlag, frist, sort) takes no part.
         */
        override fun equals(other: Any?): Boolean = other is Tick && symbol == other.symbol && open == other.open &&
                close == other.close && high == other.high && low == other.low && vol == other.vol &&
                amount == other.amount && rose == other.rose

        /**
         * Hashes exactly the fields that equals compares, so equal ticks hash alike; rose is boxed
         * inside the list.
         */
        override fun hashCode(): Int = listOf(symbol, open, close, high, low, vol, amount, rose).hashCode()
    }
}
