/*
 * Maps a JSON object for Gson whose "captcha" key holds a nested object with an integer success
 * flag and three strings, each field bound by its serialized key.
 */
package com.garvarex.exchange.otc.bean

import com.google.gson.annotations.SerializedName

data class Gt3testBean(
        @SerializedName("captcha")
        val captcha: Captcha
) {
    data class Captcha(
            @SerializedName("success")
            val success: Int,
            @SerializedName("new_captcha")
            val newCaptcha: String,
            @SerializedName("challenge")
            val challenge: String,
            @SerializedName("gt")
            val gt: String
    ) {
        override fun toString(): String {
            // Overrides the data-class default to quote the three string fields, leaving the
            // integer unquoted.
            return "Captcha(success=$success, newCaptcha='$newCaptcha', challenge='$challenge', gt='$gt')"
        }
    }
}
