package com.galrotra.core.measurement

/**
 * Represents the percentage of [numerator] to [denominator].
 *
 * @param coerce clamp the result between 0 and 100, inclusive.
 */
fun percentage(numerator: Long, denominator: Long, coerce: Boolean = false): Float {
    // A zero denominator gives Infinity or NaN; coerce clamps Infinity, but NaN passes through.
    val percent = (numerator.toFloat() / denominator.toFloat()) * 100
    return if (coerce) {
        percent.coerceIn(0.0f, 100.0f)
    } else {
        percent
    }
}
