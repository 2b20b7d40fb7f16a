package com.galrotra.backcountry.camping.domain.model

import kotlinx.serialization.Serializable

/**
 * Where a camping flow was opened from.
 */
@Serializable
enum class CampingOrigin {
    MAP_TAP,
    DEEPLINK,
    QUERY_CARD,
}
