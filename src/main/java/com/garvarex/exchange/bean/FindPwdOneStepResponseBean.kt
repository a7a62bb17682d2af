package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/** First step of password recovery: the flow token and which checks the account has. */
data class FindPwdOneStepResponseBean(
    @SerializedName("token") var token: String = "",
    @SerializedName("emailAddress") var emailAddress: String = "",
    @SerializedName("mobileNumber") var mobileNumber: String = "",
    @SerializedName("idStatus") var idStatus: Int = 0,
    @SerializedName("googleAuthStatus") var googleAuthStatus: Int = 0
)
