package com.galrotra.hunt.layers.data

import kotlinx.serialization.Serializable

/** A layer the hunt member switched lately, as the recent layers keep it. */
@Serializable
data class HuntRecentLayer(
    val id: String,
    val displayName: String,
    val url: String,
    val enabled: Boolean,
    val tag: Tag,
) {
    enum class Tag { LayerGroup, UserLayer }
}
