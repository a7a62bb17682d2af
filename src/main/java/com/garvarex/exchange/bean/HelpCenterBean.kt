package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** One entry of the help centre list: the title shown in its row. */
data class HelpCenterBean(@SerializedName("title") var title: String? = "")
