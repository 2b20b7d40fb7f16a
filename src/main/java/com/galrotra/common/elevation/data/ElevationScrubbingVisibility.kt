/*
 * Records whether the scrubbing marker and its info box are shown.
 */
package com.galrotra.common.elevation.data

data class ElevationScrubbingVisibility(
    val isPointVisible: Boolean,
    val isInfoBoxVisible: Boolean
)
