/*
 * Gson-mapped registered flag; false when the JSON omits it.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

data class CheckAccountRegisteredBean(
    @SerializedName("registered")
    var registered: Boolean = false
)
