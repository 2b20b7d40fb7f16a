/*
 * Turns the content filter, title text and sort choice into Rule values, and answers a few
 * questions about lists of rules and markup types. Each converter returns null when its input asks
 * for no filtering, so callers can drop it with listOfNotNull.
 */
package com.galrotra.galrotra.content.contentlist.filters.rules

import com.galrotra.common.color.toRGBAColor
import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.ContentFilter
import com.galrotra.galrotra.content.presentation.sortOptions.SortType

fun String.toTitleStringSearch() = if (isNotEmpty()) Rule.TextSearch(text = this) else null

/**
 * The rule is built only when photo-only is set or either waypoint list is non-empty; colors
 * become an RGBA set, so duplicates collapse, and a null colors list stays null.
 */
fun ContentFilter.toWaypointFilter() = if (hasPhotoOnly || (!waypointTypesIncluded.isNullOrEmpty() || !waypointColorsIncluded.isNullOrEmpty())) {
    Rule.WaypointAttributes(
        hasPhoto = hasPhotoOnly,
        iconTypes = waypointTypesIncluded,
        colors = waypointColorsIncluded?.map { it.toRGBAColor() }?.toSet(),
    )
} else {
    null
}

/**
 * A rule comes out only when onMapOnly is true and an extent is known; a null extent gives null
 * even with onMapOnly set.
 */
fun ContentFilter.toViewportBoundsFilter(viewportExtent: ONXPolygon?) = viewportExtent?.takeIf { onMapOnly }?.run { Rule.ViewportBounds(this) }

fun ContentFilter.toSharedByUserFilter() = when {
    sharedWithMeOnly -> Rule.SharedContent(ShareFiltering.OnlySharedContent)
    // sharedWithMeOnly wins because it is checked first; otherwise a non-empty sharedByUser
    // becomes a one-author list.
    !sharedByUser.isNullOrEmpty() -> sharedByUser?.let { Rule.SharedContent(ShareFiltering.SpecificSharedContent(listOf(it))) }
    else -> null
}

fun SortType.toSortRules(): List<Rule> = when (this) {
    // When sorting by type, items are grouped by type and sorted new to old
    SortType.TYPE -> listOf(Rule.GroupByType, Rule.SortByAge(ascending = false))
    // Since these are 'age' sorts, we want to show the actual 'age' headers
    SortType.NEW_TO_OLD -> listOf(Rule.SortByAge(ascending = false), Rule.GroupByAge)
    SortType.OLD_TO_NEW -> listOf(Rule.SortByAge(ascending = true), Rule.GroupByAge)
    // Alpha sorting shows no sections
    SortType.ASCENDING_NAME -> listOf(Rule.SortByAlpha(ascending = true))
    SortType.DESCENDING_NAME -> listOf(Rule.SortByAlpha(ascending = false))
}

/**
 * null gives an empty list, NONE expands to every other MarkupType entry, and any other value is
 * wrapped alone.
 */
fun Any?.toTypeFilterList(): List<Any> = when (this) {
    null -> listOf()
    MarkupType.NONE -> MarkupType.entries.toMutableList().apply { remove(MarkupType.NONE) }
    else -> listOf(this)
}

/**
 * Only a list of exactly one MarkupType maps back to that type; an empty list, two or more items,
 * or a non-MarkupType item gives NONE.
 */
fun List<Any?>.castToMarkupType(): MarkupType = if (isNotEmpty() && count() <= 1) {
    get(0) as? MarkupType ?: MarkupType.NONE
} else {
    MarkupType.NONE
}

/**
 * Any Collection rule makes this true whatever the types; otherwise only the first ContentType
 * rule is checked, and none gives false.
 */
fun List<Rule>.areMyContentTypesSupported(supportedTypes: List<Any>): Boolean {
    val containsRouteCollections = filterIsInstance<Rule.Collection>().isNotEmpty()
    return containsRouteCollections ||
            filterIsInstance<Rule.ContentType>()
                .firstOrNull()
                ?.matchesAnyIn { supportedTypes }
                ?: false
}

@Deprecated(
    message = "No shared content authors available in Recorded content. " +
            "Keeping for possible future need to filter blackbox data or avoid exposing shared data in other areas of My Content",
    level = DeprecationLevel.HIDDEN,
)
fun List<Rule>.removeSharedContentFilterRule() = filterNot { it is Rule.SharedContent }
