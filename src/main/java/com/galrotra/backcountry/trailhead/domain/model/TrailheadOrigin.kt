package com.galrotra.backcountry.trailhead.domain.model

import kotlinx.serialization.Serializable

/**
 * Where a trailhead flow was opened from.
 */
@Serializable
enum class TrailheadOrigin {
    MAP_TAP,
    DEEPLINK,
    SEARCH,
}
