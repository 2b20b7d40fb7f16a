package com.galrotra.backcountry.peak.domain.model

import kotlinx.serialization.Serializable

/**
 * Where a peak flow was opened from.
 */
@Serializable
enum class PeakOrigin {
    MAP_TAP,
    DEEPLINK,
}
