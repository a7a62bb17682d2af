/*
 * Models a response of a code, an optional message and a list of finance entries held as plain
 * strings; printing the outer object nests each inner toString, so every entry appears in the
 * output.
 */
package com.garvarex.exchange.bean.dev

data class OtherRecordBean(
    val code: Int,
    val msg: String = "",
    val data: Data
) {
    override fun toString(): String {
        return "OtherRecordBean(code=$code, msg='$msg', data=$data)"
    }

    data class Data(
        val financeList: List<Finance>
    ) {
        override fun toString(): String {
            return "UserInfoData(financeList=$financeList)"
        }

        /**
         * Every field defaults to an empty string, so an entry can be built with any of them left
         * out.
         */
        data class Finance(
            val createTime: String = "",
            val amount: String = "",
            val coinSymbol: String = "",
            val transactionScene: String = "",
            val statusStr: String = ""
        ) {
            override fun toString(): String {
                return "Finance(createTime='$createTime', amount='$amount', coinSymbol='$coinSymbol', transactionScene='$transactionScene', statusStr='$statusStr')"
            }
        }
    }

}
