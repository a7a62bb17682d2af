package com.garvarex.exchange.new_version.bean

import com.google.gson.annotations.SerializedName

/** Logos for the dark and light themes (public/index "app_logo_list_new"). */
data class NewLogoBean(
    @SerializedName("logo_black") var logo_black: String = "",
    @SerializedName("logo_white") var logo_white: String = ""
)
