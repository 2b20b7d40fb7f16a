/*
 * Serializable conversion options; by default steps are excluded and directions are not reversed.
 */
package com.galrotra.offroute.impl.network.request

import kotlinx.serialization.Serializable

@Serializable
data class OffrouteConvertOptions(
    val excludeSteps: Boolean = true,
    val reverseDirections: Boolean = false,
)
