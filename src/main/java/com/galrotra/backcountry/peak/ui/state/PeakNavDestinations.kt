package com.galrotra.backcountry.peak.ui.state

import kotlinx.serialization.Serializable

/** The peak flow's navigation destinations: an empty start, then the overview of the peak its encoded keys name. */
@Serializable
sealed interface PeakNavDestinations {
    @Serializable
    data object Empty : PeakNavDestinations

    @Serializable
    data class Overview(val peakKeysEncoded: String) : PeakNavDestinations
}
