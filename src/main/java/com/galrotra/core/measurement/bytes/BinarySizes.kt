package com.galrotra.core.measurement.bytes

import java.text.DecimalFormat

/**
 * Compares whole rounded bytes, so sizes under a byte apart compare equal.
 */
fun compare(self: BinarySize, other: BinarySize): Int =
    self.toBytes().b.compareTo(other.toBytes().b)

// Computes 2 to the power of 10 times the specified order
// e.g. binaryStep(1) is 1024
fun binaryStep(orderOfMagnitude: Int): Double = Math.pow(2.0, orderOfMagnitude * 10.0)

// Computes 10 to the power of 3 times the specified order
// e.g. metricStep(2) is 1000000
fun metricStep(orderOfMagnitude: Int): Double =
    Math.pow(10.0, (orderOfMagnitude * 3).toDouble())

fun toFormattedString(value: Double, decimalPlaces: Int, unit: String): String {
    // Trailing zeros are dropped, and values below 1 lose the leading zero; e.g. 0.5 with 2 places
    // gives ".5 GB".
    return DecimalFormat("#." + "#".repeat(decimalPlaces)).format(value) + " $unit"
}
