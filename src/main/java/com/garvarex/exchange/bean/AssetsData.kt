/*
 * Models an asset summary with total, net and evaluated figures plus a per-coin list, where each
 * coin's total combines its normal and locked amounts.
 */
package com.garvarex.exchange.bean

import app.util.BigDecimalUtils
import java.math.BigDecimal

/**
 *@功能描述 资产数据
 */
data class AssetsData(
        val total_asset: String = "",
        val net_asset: String = "",
        val evaluate_asset: EvaluateAsset,
        val list: MutableList<Assets> = ArrayList()
) {
    data class EvaluateAsset(
            val amount: String = "",
            val title: String = ""
    )

    class Assets(val normal: AssetsDetail, val locked: AssetsDetail, val coin: String) {
        /**
         * Passes the locked and normal amount strings to BigDecimalUtils.add.
         */
        fun getTotalMoney(): BigDecimal = BigDecimalUtils.add(locked.amount, normal.amount)
    }
    data class AssetsDetail(
            val amount: String = "",
            val title: String = ""
    )
    /**
     * Unlike the other fields here, status and money are var, so they can be changed after
     * construction.
     */
    data class AssetsStatus(val name: String = "", var status: Int, var money: String = "")
}
