/*
 * Models a withdrawal-record reply as a status code and message wrapping a Data object, whose
 * financeList holds one Finance entry per record. Each class overrides toString to give a readable
 * text dump.
 */
package com.garvarex.exchange.bean.dev

data class WithdrawRecordBean(val code: Int, val msg: String, val data: Data) {

    override fun toString(): String {
        return "WithdrawRecordBean(code=$code, msg='$msg', data=$data)"
    }

    data class Data(val financeList: List<Finance>) {

        override fun toString(): String {
            return "UserInfoData(financeList=$financeList)"
        }

        data class Finance(
            val createdAt: String,
            val amount: String,
            val status: Int,
            val symbol: String,
            val txid: String,
            val fee: Double,
            val addressTo: String,
            val label: String
        ) {
            /**
             * String fields are wrapped in single quotes, so empty or space-only values stay
             * visible in the output.
             */
            override fun toString(): String {
                return "Finance(createdAt='$createdAt', amount='$amount', status=$status, symbol='$symbol', " +
                        "txid='$txid', fee=$fee, addressTo='$addressTo', label='$label')"
            }
        }
    }
}
