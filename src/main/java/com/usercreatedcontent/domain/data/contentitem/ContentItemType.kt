package com.usercreatedcontent.domain.data.contentitem

import com.galrotra.common.migration.MarkupType

/**
 * The kind of a user-created content item. [type] is the value stored in the content_item table
 * and the markup type string the server uses for folder entities.
 */
enum class ContentItemType(val type: String) {
    ROUTE("route"),
    WAYPOINT("waypoint"),
    TRACK("track"),
    AREA("area"),
    DISTANCE("distance"),
    COLLECTION("collection"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(value: String?): ContentItemType =
            entries.firstOrNull { it.type.equals(value, ignoreCase = true) } ?: UNKNOWN

        /** Only the legacy markup kinds are recognised; anything else is UNKNOWN. */
        fun fromOldMarkupTypeString(value: String?): ContentItemType =
            fromString(value).takeIf { it in LEGACY_MARKUP_TYPES } ?: UNKNOWN

        fun fromOldMarkupType(markupType: MarkupType?): ContentItemType = when (markupType) {
            MarkupType.WAYPOINT -> WAYPOINT
            MarkupType.TRACK -> TRACK
            MarkupType.AREA -> AREA
            MarkupType.DISTANCE -> DISTANCE
            MarkupType.ROUTE -> ROUTE
            else -> UNKNOWN
        }

        fun toLegacyMarkupTypeString(type: ContentItemType): String = type.type

        private val LEGACY_MARKUP_TYPES = setOf(ROUTE, WAYPOINT, TRACK, AREA, DISTANCE)
    }
}
