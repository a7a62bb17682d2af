/*
 * Maps the public configuration JSON onto one data class through Gson, using the key named in each
 * @SerializedName. Coins arrive as a map of CoinBean keyed by string, and markets as a two-level
 * map that ends in CoinMapBean. Most feature switches are strings that default to "0", but
 * fiatOpen defaults to "1". The fiat quick trade switch is an Int that is read against the
 * companion constants.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName
import com.garvarex.exchange.bean.coin.CoinBean
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.bean.coin.LogoBean
import com.garvarex.exchange.bean.coin.PopAdvertBean
import com.garvarex.exchange.new_version.bean.NewLogoBean
import com.garvarex.exchange.new_version.bean.SafeWithdrawBea

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * a key missing from the JSON keeps its default. A key sent as JSON null still stores null, even
 * in non-null properties such as lan or coinList. klineScale and coinsymbol_introduce_names are
 * typed Any, so Gson fills them with whatever shape the JSON holds, such as a string, number, list
 * or map, and readers must check the type before use.
 */
data class PublicInfoBean(
    @SerializedName("coinList")
    val coinList: HashMap<String, CoinBean> = HashMap(),
    @SerializedName("market")
    val market: HashMap<String, HashMap<String, CoinMapBean>> = HashMap(),
    @SerializedName("app_logo_list")
    val appLogo: LogoBean = LogoBean("", "", "", ""),
    @SerializedName("popAdvert")
    val popAdvertBean: PopAdvertBean = PopAdvertBean("", false, "", "", "", "", ""),
    @SerializedName("app_logo_list_new")
    val appNewLogo: NewLogoBean = NewLogoBean("", ""),
    @SerializedName("lan")
    var lan: AppLanguageBean = AppLanguageBean(),
    @SerializedName("marketSort")
    val marketSort: ArrayList<String>? = arrayListOf(),
    @SerializedName("otcOpen")
    var otcOpen: String = "0",
    @SerializedName("depositOpen")
    var depositOpen: String = "0",
    @SerializedName("otcUrl")
    var otcUrl: String = "",
    @SerializedName("bank_name_equal_auth")
    var bankNameEqualAuth: String = "0",

    @SerializedName("verificationType")
    var verificationType: String = "0",
    @SerializedName("klineScale")
    var klineScale: Any = "",
    @SerializedName("app_help_center")
    var app_help_center: String = "",
    @SerializedName("otc_default_coin")
    var otc_default_coin: String = "",
    @SerializedName("symbol_profile")
    var symbol_profile: String = "0",
    @SerializedName("app_upload_img_type")
    var app_upload_img_type: String = "",
    @SerializedName("coinsymbol_introduce_names")
    var coinsymbol_introduce_names: Any = "",
    @SerializedName("logo_white")
    var logo_white: String = "",
    @SerializedName("update_safe_withdraw")
    var update_safe_withdraw: SafeWithdrawBea = SafeWithdrawBea("", ""),
    @SerializedName("invitation_center_url")
    var invitation_center_url: String = "",

    @SerializedName("contractOpen")
    var contractOpen: String? = "0",
    @SerializedName("optionOpen")
    var optionOpen: String? = "0",
    @SerializedName("optionOpenLanguage")
    var optionOpenLanguage: String? = "",
    @SerializedName("fiatOpen")
    var fiatOpen: String? = "1",
    @SerializedName("fiatOpenLanguage")
    var fiatOpenLanguage: String? = "",
    @SerializedName("financeOpen")
    var financeOpen: String? = "0",
    @SerializedName("financeOpenLanguage")
    var financeOpenLanguage: String? = "",
    @SerializedName("quickOTCOpen")
    var quickOTCOpen: String? = "0",
    @SerializedName("quickOTCOpenLanguage")
    var quickOTCOpenLanguage: String? = "",
    @SerializedName("smsSafetyNetRecaptchaUrl")
    var smsSafetyNetRecaptchaUrl: String? = "",
    @SerializedName("smsVerificationRequireRecaptcha")
    var isEnableSMSSafetyNetRecaptcha: Boolean? = false,

    /** 开启法币快捷买币功能
     * 0:关，1：开
     * @see FIAT_QUICK_TRADE_OPEN
     * @see FIAT_QUICK_TRADE_CLOSE
     * @see DEFAULT_ENABLE_FIAT_QUICK_TRADE：默认值
     */
    @SerializedName("isEnableFiatQuickTrade")
    var isEnableFiatQuickTrade: Int? = DEFAULT_ENABLE_FIAT_QUICK_TRADE,

    /** 充提币指南 */
    @SerializedName("withdraw_guide")
    var transactionGuideUrl: String? = ""
) {
    // isEnableFiatQuickTrade is compared with these Ints. A missing key leaves 1, which equals
    // FIAT_QUICK_TRADE_OPEN. An explicit 0 matches FIAT_QUICK_TRADE_CLOSE. A JSON null gives null,
    // which matches neither constant.
    companion object {
        /** 关闭 法币快捷买币购买方式 */
        const val FIAT_QUICK_TRADE_CLOSE = 0

        /** 开启 法币快捷买币购买方式 */
        const val FIAT_QUICK_TRADE_OPEN = 1

        /** 法币快捷买币功能 默认开启 */
        const val DEFAULT_ENABLE_FIAT_QUICK_TRADE = FIAT_QUICK_TRADE_OPEN
    }
}
