package com.galrotra.location.compass

import com.galrotra.core.ui.string.StringWrapper

/**
 * The eight compass points. [degrees] is the bearing of the point and [range] the whole-degree
 * sector it covers; N's sector crosses 0°, so its range runs from 338 down to 22 (first > last).
 */
enum class CompassDirection(val degrees: Int, val range: IntRange) {
    N(0, IntRange(338, 22)),
    NE(45, 23..67),
    E(90, 68..112),
    SE(135, 113..157),
    S(180, 158..202),
    SW(225, 203..247),
    W(270, 248..292),
    NW(315, 293..337);

    /** The point in words, e.g. "Northeast" (the wind tool's direction chips). */
    val longName: StringWrapper
        get() = StringWrapper.ofString(
            name.map { mapOf('N' to "North", 'E' to "East", 'S' to "South", 'W' to "West")[it] }
                .joinToString("").let { it.first() + it.drop(1).lowercase() },
        )

    /** The two points on either side of this one, e.g. N and E for NE (the wind compass's "ok" directions). */
    val adjacentDirections: List<CompassDirection>
        get() = listOf(entries[(ordinal + entries.size - 1) % entries.size], entries[(ordinal + 1) % entries.size])

    companion object {
        /** The point whose sector holds [degrees]; any bearing, negative or above 360, works. */
        fun fromDegrees(degrees: Int): CompassDirection {
            val normalized = ((degrees % 360) + 360) % 360
            return entries.firstOrNull { normalized in it.range } ?: N
        }
    }
}
