/*
 * Country data class with "" defaults for every field. nameAdapterLanguage falls back to enName
 * when the app is in Arabic but arName is empty. The mask constructor replaces masked fields with
 * "": mask 5 (bits 0 and 2) blanks dialingCode and enName and keeps the other three. A null in any
 * unmasked field throws through !!.
 */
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

    /**
     * Java callers' form of the defaults: each bit set in mask (bit 0 = dialingCode ... bit 4 =
     * stickItem) takes that parameter's default ("") instead of the given value.
     */
    constructor(dialingCode: String?, numberCode: String?, enName: String?, arName: String?, stickItem: String?,
                mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) : this(
        if (mask and 1 != 0) "" else dialingCode!!,
        if (mask and (1 shl 1) != 0) "" else numberCode!!,
        if (mask and (1 shl 2) != 0) "" else enName!!,
        if (mask and (1 shl 3) != 0) "" else arName!!,
        if (mask and (1 shl 4) != 0) "" else stickItem!!
    )

    /**
     * The property getter is renamed dialingCodeValue, so this function is what Java sees as
     * getDialingCode(); both return the same value.
     */
    fun getDialingCode(): String = dialingCode

    /**
     * Same pattern for nameAdapterLanguage, which is worked out again on each call.
     */
    fun getNameAdapterLanguage(): String = nameAdapterLanguage
}
