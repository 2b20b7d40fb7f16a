/*
 * Describes one satellite from a GNSS status callback; the ViewModel does not pass accuracy, so it
 * stays -1.
 */
package com.galrotra.galrotra.gps

data class ONXSatelliteMeta (
    val constellation: String,
    val svid: Int,
    val cn0DbHz: Float,
    val elevationDegrees: Float,
    val azimuthDegrees: Float,
    val hasEphemerisData: Boolean,
    val hasAlmanacData: Boolean,
    val usedInFix: Boolean,
    val hasCarrierFrequencyHz: Boolean,
    val carrierFrequencyHz: Float,
    var accuracy: Float = -1f,
)
