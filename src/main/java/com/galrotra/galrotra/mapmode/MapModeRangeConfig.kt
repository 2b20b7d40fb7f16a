/*
 * Serializable pair of float ranges for one filter: a required uiRange and an optional mapRange
 * that defaults to null. Both go through ClosedFloatingPointRangeSerializer.
 */
package com.galrotra.galrotra.mapmode

import com.galrotra.core.network.serialization.ClosedFloatingPointRangeSerializer
import kotlin.ranges.ClosedRange
import kotlinx.serialization.Serializable

@Serializable
data class MapModeRangeConfig(
    @Serializable(with = ClosedFloatingPointRangeSerializer::class)
    val uiRange: ClosedRange<Float>,
    @Serializable(with = ClosedFloatingPointRangeSerializer::class)
    val mapRange: ClosedRange<Float>? = null,
)
