/*
 * Models a response of a code, a message and a list of recharge entries; unlike the other record
 * model, no field has a default, so every value must be supplied on construction.
 */
package com.garvarex.exchange.bean.dev

data class RechargeRecordBean(
    val code: Int,
    val msg: String,
    val data: Data
) {
    override fun toString(): String {
        return "RechargeRecordBean(code=$code, msg='$msg', data=$data)"
    }

    data class Data(
        val financeList: List<Finance>
    ) {
        override fun toString(): String {
            return "UserInfoData(financeList=$financeList)"
        }

        /**
         * Amounts, times and status are all kept as strings, so any numeric or date handling must
         * parse them first.
         */
        data class Finance(
            val createdAt: String,
            val amount: String,
            val status: String,
            val symbol: String,
            val confirmDesc: String,
            val txid: String,
            val updateAt: String
        ) {
            override fun toString(): String {
                return "Finance(createdAt='$createdAt', amount='$amount', status='$status', symbol='$symbol', confirmDesc='$confirmDesc', txid='$txid', updateAt='$updateAt')"
            }
        }
    }
}
