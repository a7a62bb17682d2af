package com.garvarex.exchange.bean

import app.util.AppLanguageUtils
import com.garvarex.exchange.new_version.MalFinanceApp

/**
 * A country of the area picker (asset area.json, "countryList" entries): dialing code, numeric
 * country code, English and Arabic names, and the letter it is grouped under.
 */
data class CountryInfo(
    // Kotlin callers use both the property and getDialingCode(); the property getter takes another JVM name.
    @get:JvmName("dialingCodeValue") val dialingCode: String = "",
    val numberCode: String = "",
    val enName: String = "",
    val arName: String = "",
    val stickItem: String = ""
) {
    /** The name in the app's language (Arabic name when the app is in Arabic, else English). */
    @get:JvmName("nameAdapterLanguageValue")
    val nameAdapterLanguage: String
        get() = if (AppLanguageUtils.isArabic(MalFinanceApp.getAppContext()) && arName.isNotEmpty()) arName else enName

    fun getDialingCode(): String = dialingCode

    fun getNameAdapterLanguage(): String = nameAdapterLanguage
}
