package com.usercreatedcontent.domain.data.wind

import kotlinx.serialization.Serializable

/**
 * A waypoint's wind tool settings: which wind is shown ([type]), the optimal direction ranges in
 * compass degrees, and whether the wind marker is visible. Without a type the tool is off.
 */
@Serializable
data class WindSettings(
    val type: WindType? = null,
    val optimal: List<WindRange> = emptyList(),
    val isVisible: Boolean = false,
) {
    val isEnabled: Boolean get() = type != null

    @Serializable
    enum class WindType { CURRENT, OPTIMAL }

    /** A clockwise range of compass degrees, from [start] to [end]. */
    @Serializable
    data class WindRange(val start: Int, val end: Int)
}
