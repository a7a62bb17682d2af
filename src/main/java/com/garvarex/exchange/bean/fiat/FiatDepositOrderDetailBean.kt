/*
 * Holds the details of one fiat deposit order. Every field except createAt defaults to an empty
 * string, so createAt is the only argument a caller must pass, even if it is null.
 */
package com.garvarex.exchange.bean.fiat

data class FiatDepositOrderDetailBean(
    val amount: String? = "",
    val cryptoCurrency: String? = "",
    val cryptoPrice: String? = "",
    val cryptoQuantity: String? = "",
    val fiatCurrency: String? = "",
    val country: String? = "",
    val network: String? = "",
    val networkfee: String? = "",
    val orderNo: String? = "",
    val createAt: Long?,
    val payType: String? = "",
    val rampfee: String? = "",
    val side: String? = "",
    val status: String? = "",
    val txHash: String? = ""
) {
    /**
     * Raw codes that the status field is compared against.
     */
    companion object {
        const val STATUS_FAIL="PAY_FAIL"
        const val STATUS_SUCCESS="PAY_SUCCESS"
        const val STATUS_ORDER_PLACED="INIT"
        const val STATUS_FINISHED="FINISHED"
    }
}
