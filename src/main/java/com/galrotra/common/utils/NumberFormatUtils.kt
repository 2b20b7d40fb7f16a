/*
 * Converts meters to miles using a Float factor; for example, 1609.344 meters gives about 1.0.
 */
package com.galrotra.common.utils

object NumberFormatUtils {

    fun metersToMiles(meters: Double): Double = meters * 0.0006213712f

}
