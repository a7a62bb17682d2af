/*
 * Formats number texts for display. Both helpers strip surrounding spaces and quotes, pass the
 * rest to CommonUtils, and return the input text when parsing throws NumberFormatException.
 */
package app.format.text

import app.common.CommonUtils

/**
 * Number texts of the depth rows. A value read from a JSON array may arrive quoted ("\"0.5\""); the
 * quotes are dropped first. A text that is not a number is returned as it is.
 */
private fun String.unquoted(): String = trim().removeSurrounding("\"")

/** The value with [scale] decimal places ([type] names the field, "price" or "volume"). */
fun String.formatPrecision(scale: Int, type: String): String = try {
    CommonUtils.setScale(unquoted(), scale).toPlainString()
} catch (e: NumberFormatException) {
    // The original receiver comes back, so a quoted non-number keeps its quotes and spaces.
    this
}

/** The amount in plain notation without trailing zeros. */
fun String.formatAmount(): String = try {
    CommonUtils.formatAmount(unquoted())
} catch (e: NumberFormatException) {
    this
}
