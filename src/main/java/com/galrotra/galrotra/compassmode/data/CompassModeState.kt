package com.galrotra.galrotra.compassmode.data

/**
 * The compass side of compass mode: the user's last GPS position as (latitude, longitude) (empty
 * until the first fix), the device's magnetic heading in degrees, and whether the rangefinder is on.
 */
data class CompassModeState(
    val gpsLocation: DoubleArray = DoubleArray(0),
    val heading: Float = 0f,
    val isRangefinderMode: Boolean = false,
) {
    fun withRangefinderMode(isOn: Boolean): CompassModeState = copy(isRangefinderMode = isOn)

    override fun equals(other: Any?): Boolean =
        other is CompassModeState && gpsLocation.contentEquals(other.gpsLocation) &&
            heading == other.heading && isRangefinderMode == other.isRangefinderMode

    override fun hashCode(): Int = (gpsLocation.contentHashCode() * 31 + heading.hashCode()) * 31 + isRangefinderMode.hashCode()
}
