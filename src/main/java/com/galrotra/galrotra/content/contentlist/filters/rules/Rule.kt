/*
 * Defines the rules a content list can be filtered, grouped and sorted by, as a closed set of
 * immutable variants. Several variants carry their own `matches` checks, which callers feed item
 * fields into to decide whether an item passes. `CollapsedGroups` is changed only by returning
 * modified copies, so the original rule value stays unchanged.
 */
package com.galrotra.galrotra.content.contentlist.filters.rules

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPolygon
import com.galrotra.galrotra.featurequery.PropertyInfo

sealed class Rule(val key: String? = null) {

    data class Collection(val collectionId: String, val isCollaborativeCollection: Boolean) : Rule()

    data object GroupByType : Rule()
    data object GroupByAge : Rule()
    data class CollapsedGroups(val collapsedGroups: List<Any>) : Rule() {
        /**
         * A null group returns the same instance. An existing group is removed before being
         * re-added, so it appears once and moves to the end: [a, b] with add(a) gives [b, a].
         */
        fun add(group: Any?): CollapsedGroups {
            if (group == null) return this
            val updated = collapsedGroups.toMutableList()
            updated.remove(group)
            updated.add(group)
            return copy(collapsedGroups = updated)
        }

        /**
         * Removing a group that is absent, or null, yields an equal copy rather than failing.
         */
        fun remove(group: Any?): CollapsedGroups {
            val updated = collapsedGroups.toMutableList()
            updated.remove(group)
            return copy(collapsedGroups = updated)
        }
    }

    data class SharedContent(val sharingType: ShareFiltering) : Rule() {
        /**
         * A null author counts as not shared, so it passes only under NoSharedContent.
         * SpecificSharedContent also needs the author to be in its author list.
         */
        fun matches(contentAuthor: String?): Boolean =
            when (sharingType) {
                is ShareFiltering.OnlySharedContent -> contentAuthor != null
                is ShareFiltering.NoSharedContent -> contentAuthor == null
                is ShareFiltering.SpecificSharedContent ->
                    if (contentAuthor == null) false
                    else contentAuthor in sharingType.authors
            }
    }

    data class SortByAlpha(val ascending: Boolean) : Rule()
    data class SortByAge(val ascending: Boolean) : Rule()
    data class ContentType(val contentType: List<Any>) : Rule() {
        fun matches(type: Any): Boolean =
            when {
                // An empty type list places no restriction, so every type matches.
                contentType.isEmpty() -> true
                else -> contentType.any { it == type }
            }
        fun matchesAnyIn(predicate: () -> List<Any>): Boolean =
            predicate().any { matches(it) }
    }

    data class TextSearch(val text: String) : Rule() {
        /**
         * Case-insensitive substring test, so the rule "Trail" matches "old trail loop". Null item
         * text never matches.
         */
        fun matches(text: String?): Boolean = text?.contains(this.text, ignoreCase = true) ?: false
        fun matchesAny(vararg text: String?): Boolean = text.any { matches(it) }
    }

    data class PrivatePropertyBounds(val propertyInfo: PropertyInfo) : Rule()
    data class ViewportBounds(val viewportExtent: ONXPolygon) : Rule()
    data class WaypointAttributes(val hasPhoto: Boolean = false, val iconTypes: Set<String>? = null, val colors: Set<RGBAColor>? = null) : Rule() {
        /**
         * Each null attribute set means no restriction on that attribute. A rule with hasPhoto
         * false accepts items with or without a photo, while true requires one.
         */
        fun matches(hasPhoto: Boolean, iconType: String?, color: RGBAColor?): Boolean {
            val hasPhotoOK = if (!this.hasPhoto) true else hasPhoto
            val hasMatchingType = iconTypes?.let { iconType in it } ?: true
            val hasMatchingColor = colors?.let { color in it } ?: true
            return hasPhotoOK && hasMatchingType && hasMatchingColor
        }
    }
}
