package com.garvarex.exchange.treaty.bean

import com.google.gson.annotations.SerializedName

/** The user's open contract positions (/user_position). Java callers read the fields directly. */
data class UserPositionBean(
    @JvmField @SerializedName("positions") var positions: ArrayList<Position> = arrayListOf(),
    @JvmField @SerializedName("canUseMargin") var canUseMargin: String = "0",
    @JvmField @SerializedName("usedMargin") var usedMargin: String = "0"
) {
    /** One position; side is "BUY" or "SELL". */
    data class Position(
        @JvmField @SerializedName("contractId") var contractId: Int = 0,
        @JvmField @SerializedName("side") var side: String = "",
        @JvmField @SerializedName("volume") var volume: String = "0",
        @JvmField @SerializedName("leverageLevel") var leverageLevel: Int = 0,
        @JvmField @SerializedName("indexPrice") var indexPrice: String = "0",
        @JvmField @SerializedName("avgPrice") var avgPrice: String = "0",
        @JvmField @SerializedName("liquidationPrice") var liquidationPrice: String = "0",
        @JvmField @SerializedName("unrealisedRateIndex") var unrealisedRateIndex: String = "0",
        @JvmField @SerializedName("unrealisedAmountIndex") var unrealisedAmountIndex: String = "0",
        @JvmField @SerializedName("realisedAmountHistory") var realisedAmountHistory: String = "0",
        @JvmField @SerializedName("holdAmount") var holdAmount: String = "0",
        @JvmField @SerializedName("priceValue") var priceValue: String = "0",
        @JvmField @SerializedName("canUseMargin") var canUseMargin: String = "0",
        @JvmField @SerializedName("usedMargin") var usedMargin: String = "0",
        @JvmField @SerializedName("baseSymbol") var baseSymbol: String = "",
        @JvmField @SerializedName("quoteSymbol") var quoteSymbol: String = "",
        @JvmField @SerializedName("pricePrecision") var pricePrecision: Int = 2,
        @JvmField @SerializedName("valuePrecision") var valuePrecision: Int = 4
    )
}
