package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** OTC public info (otc/public_info), cached as "public_otc_info". Entries are key/title pairs. */
data class OTCInitInfoBean(
    @SerializedName("paycoins") var paycoins: ArrayList<Paycoins> = arrayListOf(),
    @SerializedName("otcDefaultPaycoin") var otcDefaultPaycoin: String = "",
    @SerializedName("payments") var payments: ArrayList<PaymentBean> = arrayListOf(),
    @SerializedName("countryNumberInfo") var countryNumberInfo: ArrayList<CountryNumberInfo> = arrayListOf(),
    @SerializedName("thirdPartyPayments") var thirdPartyPayments: ArrayList<ThirdPartyPayment> = arrayListOf()
) {
    /** A fiat currency offered for OTC trading. */
    data class Paycoins(
        @SerializedName("key") var key: String = "",
        @SerializedName("title") var title: String = ""
    )

    /** A payment method. */
    data class PaymentBean(
        @SerializedName("key") var key: String = "",
        @SerializedName("title") var title: String = ""
    )

    /** A country with its dialling code. */
    data class CountryNumberInfo(
        @SerializedName("key") var key: String = "",
        @SerializedName("title") var title: String = "",
        @SerializedName("numberCode") var numberCode: String = ""
    )

    /** A third-party payment method. */
    data class ThirdPartyPayment(
        @SerializedName("key") var key: String = "",
        @SerializedName("title") var title: String = ""
    )
}
