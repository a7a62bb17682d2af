package com.garvarex.exchange.bean.coin

import com.google.gson.annotations.SerializedName

/** App logos of public/index "app_logo_list". */
data class LogoBean(
    @SerializedName("userCenterLogo") var userCenterLogo: String = "",
    @SerializedName("startPageLogo") var startPageLogo: String = "",
    @SerializedName("marketLogo") var marketLogo: String = "",
    @SerializedName("homeLogo") var homeLogo: String = ""
)
