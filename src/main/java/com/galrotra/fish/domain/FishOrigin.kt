package com.galrotra.fish.domain

import kotlinx.serialization.Serializable

/**
 * Where the user opened a fish feature from.
 */
@Serializable
enum class FishOrigin {
    MAP_TAP,
}
