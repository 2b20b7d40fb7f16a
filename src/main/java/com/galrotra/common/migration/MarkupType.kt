package com.galrotra.common.migration

/**
 * The kinds of user markup. DISTANCE is the line markup. NONE stands for "no particular type", e.g.
 * the all-content filter.
 */
enum class MarkupType {
    WAYPOINT, DISTANCE, AREA, TRACK, ROUTE, NONE;

    companion object {
        /** Matches the constant name in any case, and "line" for DISTANCE; anything else is NONE. */
        fun fromString(value: String?): MarkupType = when {
            value.equals("line", ignoreCase = true) -> DISTANCE
            else -> entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NONE
        }

        /** Lowercase word for messages, e.g. "waypoint"; DISTANCE reads "line", NONE "content". */
        fun getName(type: MarkupType): String = when (type) {
            DISTANCE -> "line"
            NONE -> "content"
            else -> type.name.lowercase()
        }
    }
}
