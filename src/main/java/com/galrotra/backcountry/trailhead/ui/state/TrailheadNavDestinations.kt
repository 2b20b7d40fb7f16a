package com.galrotra.backcountry.trailhead.ui.state

import kotlinx.serialization.Serializable

/** The trailhead flow's navigation destinations: an empty start, then the overview of the trailhead its encoded keys name. */
@Serializable
sealed interface TrailheadNavDestinations {
    @Serializable
    data object Empty : TrailheadNavDestinations

    @Serializable
    data class Overview(val trailheadKeysEncoded: String) : TrailheadNavDestinations
}
