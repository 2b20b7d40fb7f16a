package com.galrotra.backcountry.waterfall.domain.model

import kotlinx.serialization.Serializable

/**
 * Where a waterfall flow was opened from.
 */
@Serializable
enum class WaterfallOrigin {
    MAP_TAP,
    DEEPLINK,
}
