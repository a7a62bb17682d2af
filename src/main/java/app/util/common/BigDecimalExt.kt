/*
 * Adds two decimal texts: "1.5".bd("2") gives 3.5, and "x".bd(null) gives 0.
 */
package app.util.common

import java.math.BigDecimal

/** Decimal sum of this number text and [other]; text that is no number counts as 0. */
fun String.bd(other: String?): BigDecimal = toBigDecimalOrNull().orZero() + other?.toBigDecimalOrNull().orZero()

private fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO
