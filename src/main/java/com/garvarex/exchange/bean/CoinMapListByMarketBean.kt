/*
 * Gson-mapped list of CoinMapBean ticks grouped under an integer type, which defaults to 0.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName
import com.garvarex.exchange.bean.coin.CoinMapBean

data class CoinMapListByMarketBean(

    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("ticks")
    val ticks: ArrayList<CoinMapBean> = ArrayList(),
)
