package com.galrotra.backcountry.waterfall.ui.state

import kotlinx.serialization.Serializable

/** The waterfall flow's navigation destinations: an empty start, then the overview of the waterfall its encoded keys name. */
@Serializable
sealed interface WaterfallNavDestinations {
    @Serializable
    data object Empty : WaterfallNavDestinations

    @Serializable
    data class Overview(val waterfallKeysEncoded: String) : WaterfallNavDestinations
}
