/*
 * Numeric and string helpers: decimal rounding and truncation by scaling with powers of ten, safe
 * prefix cutting, and locale-aware number formatting.
 */
package com.galrotra.common.utils

import java.text.NumberFormat
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.truncate
import timber.log.Timber

/**
 * Scales, rounds and scales back; for example, 1.23456 with 2 decimals becomes 123.456, then
 * 123.0, then 1.23.
 */
fun Double.round(decimals: Int): Double {
    val multiplier = 10.0.pow(decimals)
    return kotlin.math.round(this * multiplier) / multiplier
}

/**
 * truncate drops the fraction toward zero, so -1.239 with 2 decimals gives -1.23.
 */
fun Double.truncate(decimals: Int): Double {
    val multiplier = 10.0.pow(decimals)
    return truncate(this * multiplier) / multiplier
}

fun Float.round(decimals: Int): Float = this.toDouble()
    .round(decimals)
    .toFloat()

/**
 * A negative length is treated by its absolute value, and a string shorter than length is returned
 * whole.
 */
fun String.truncateToLength(length: Int): String =
    substring(0, this.length.coerceAtMost(abs(length)))

/**
 * If formatting throws IllegalArgumentException, the error is logged and plain toString is
 * returned.
 */
fun Number.formatNumber(): String = try {
    NumberFormat.getInstance().format(this)
        ?: toString()
} catch (e: IllegalArgumentException) {
    Timber.e(e, "Failed to format $this to a pretty string")
    toString()
}

/**
 * 1500 is formatted as is, 12345 becomes "12.3K" and 1500000 becomes "1.5M"; anything from 1E9
 * upward uses "B".
 */
fun Number.formatCompact(): String {
    val number = toDouble()
    return when {
        abs(number) <= 9999 -> {
            // No decimal places for values up to 9999
            NumberFormat.getInstance().apply {
                this.maximumFractionDigits = 0
                this.minimumFractionDigits = 0
            }.format(number)
        }

        abs(number) < 1E6 -> formatCompactValue(number / 1E3, "K")

        abs(number) < 1E9 -> formatCompactValue(number / 1E6, "M")

        else -> formatCompactValue(number / 1E9, "B")
    }
}

/**
 * Keeps at most one fraction digit and drops a trailing zero, so 2.0 with "K" gives "2K".
 */
fun formatCompactValue(value: Double, suffix: String) = NumberFormat.getInstance().apply {
    this.maximumFractionDigits = 1
    this.minimumFractionDigits = 0
}.format(value) + suffix
