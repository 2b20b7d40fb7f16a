/*
 * Builds analytics events for the content list screens and hands each one to the injected
 * SendAnalyticsEventUseCase. send() dispatches an event type to one of four builder methods. Each
 * builder fills a string property map, spreads it into an AnalyticsEvent as name/value pairs, and
 * sends it. The list-viewed path merges the rules of every shown list to choose the event name,
 * sort type and filter summary, and it sums their filtered counts. The public eventSent flag is
 * the only shared state, and it controls whether later list-viewed events are sent.
 */
package com.galrotra.galrotra.content.common.analytics

import androidx.annotation.VisibleForTesting
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.isAllSharedAuthors
import com.galrotra.galrotra.content.contentlist.filters.rules.takeIfSpecificSharedContent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList
import javax.inject.Inject

class MyContentListAnalyticsManager @Inject constructor(
    val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase
) {
    /**
     * Once this is true, send() drops every later list-viewed event; other event types are
     * still sent. Only sendContentListViewedEvent sets it.
     */
    var eventSent = false

    fun send(eventType: MyContentAnalyticsEventType) {
        // Fire list-viewed analytics only once.
        @Suppress("ComplexCondition")
        when{
            // Non-list-viewed events always pass this check. A list-viewed event passes only while
            // eventSent is still false.
            !eventSent || eventType !is MyContentAnalyticsEventType.ListViewedEvent -> {
                when (eventType) {
                    is MyContentAnalyticsEventType.ListViewedEvent -> sendContentListViewedEvent(
                        eventType.contentList
                    )
                    is MyContentAnalyticsEventType.FilterContentListEvent -> sendContentListFilterEvent(
                        eventType
                    )
                    is MyContentAnalyticsEventType.FilterContentListClearedEvent -> sendContentListFilterClearedEvent(
                        eventType
                    )
                    is MyContentAnalyticsEventType.ContentListSortedEvent -> sendContentListSortedEvent(
                        eventType
                    )
                }
            }
        }
    }

    fun sendContentListFilterClearedEvent(eventType: MyContentAnalyticsEventType.FilterContentListClearedEvent) {
        // In select mode a fixed origin label replaces the caller's origin.
        val origin = if (eventType.selectModeEnabled) {
            "my content select mode"
        } else {
            eventType.origin
        }
        // clear_button is "true" here and "false" in the filter-enabled event, which separates the
        // two otherwise similar payloads.
        val props = mutableMapOf(
            "origin" to origin,
            "filter_type" to eventType.filterType.value,
            "clear_button" to true.toString(),
        )
        // The spread turns the map into vararg pairs. mutableMapOf keeps insertion order, so
        // properties reach the event in the order they were added.
        sendAnalyticsEventUseCase(
            AnalyticsEvent(
                name = MyContentAnalyticsEvent.CONTENT_LIST_FILTER_CLEARED.value,
                *props.toList().toTypedArray()
            )
        )
    }

    fun sendContentListFilterEvent(eventType: MyContentAnalyticsEventType.FilterContentListEvent) {
        // A null or empty sharedByUser becomes the literal text "null". "ALL" maps to the ALL
        // property name, and any other value maps to ONE.
        val sharedBy = when (eventType.contentFilter.sharedByUser) {
            "ALL" -> AnalyticsEvent.ContentListFilterEnabled.SharedBy.ALL.propertyName
            "" -> "null"
            null -> "null"
            else -> AnalyticsEvent.ContentListFilterEnabled.SharedBy.ONE.propertyName
        }
        val origin = if (eventType.selectModeEnabled) {
            "my content select mode"
        } else {
            // A markup type, when present, gives a fixed list label. Without one, the origin
            // carried by the event is used.
            eventType.type?.let { getOriginFromMarkupType(it) } ?: eventType.origin
        }
        val props = mutableMapOf(
            "origin" to origin,
            "filter_type" to eventType.filterType.value,
            "shared_by" to sharedBy,
            "having_photos_only" to eventType.contentFilter.hasPhotoOnly.toString(),
            "waypoint_color_count" to (eventType.contentFilter.waypointColorsIncluded.orEmpty().size).toString(),
            "waypoint_type_count" to (eventType.contentFilter.waypointTypesIncluded.orEmpty()).size.toString(),
            "clear_button" to false.toString(),
        )
        // Extra properties are added last, so an entry with an existing key, such as "origin",
        // overwrites the computed value.
        props.putAll(eventType.extraProperties)
        sendAnalyticsEventUseCase(
            AnalyticsEvent(
                name = MyContentAnalyticsEvent.CONTENT_LIST_FILTER_ENABLED.value,
                *props.toList().toTypedArray()
            )
        )
    }

    fun sendContentListSortedEvent(eventType: MyContentAnalyticsEventType.ContentListSortedEvent) {
        val props = mutableMapOf(
            "origin" to eventType.origin,
            "sort_type" to eventType.sortType.id
        )
        sendAnalyticsEventUseCase(
            AnalyticsEvent(
                name = MyContentAnalyticsEvent.CONTENT_LIST_SORTED.value,
                *props.toList().toTypedArray()
            )
        )
    }

    @Suppress("ComplexMethod")
    fun sendContentListViewedEvent(contentList: List<ContentList>) {
        // Concatenates the rules of all lists in order and skips lists whose rules are null. The
        // firstOrNull lookups below therefore find the matching rule from the earliest list.
        val rules = contentList.fold(listOf<Rule>()) { acc, item ->
            acc + (item.rules ?: emptyList())
        }
        // Set before the event name is resolved, so a list whose rules give no event name still
        // blocks all later list-viewed sends.
        eventSent = true

        // Event
        val event = getEventFromRulesList(rules) ?: return
        // This point is reached only when the rules named an event. Otherwise nothing is sent, but
        // the flag set above already blocks later list-viewed events.
        val props = mutableMapOf<String, String>()

        // Origin
        props["origin"] = "my content"

        // Markup count
        props.putAll(contentList.getMarkupCount())

        // Sort
        when {
            // Precedence is GroupByType, then SortByAge, then SortByAlpha. With none of them
            // present, no sort_type key is added.
            rules.firstOrNull { it is Rule.GroupByType } != null -> {
                props["sort_type"] = "type"
            }

            rules.firstOrNull { it is Rule.SortByAge } != null -> {
                // ascending true gives "old to new". A false ascending value gives "new to old".
                val rule = rules.firstOrNull { it is Rule.SortByAge } as? Rule.SortByAge
                if (rule?.ascending == true) {
                    props["sort_type"] = "old to new"
                } else {
                    props["sort_type"] = "new to old"
                }
            }

            else -> {
                // Without a SortByAlpha rule, rule is null and sort_type stays absent.
                val rule = rules.firstOrNull { it is Rule.SortByAlpha } as? Rule.SortByAlpha
                if (rule?.ascending == true) {
                    props["sort_type"] = "ascending name"
                } else if (rule != null) {
                    props["sort_type"] = "descending name"
                }
            }
        }

        // Filter Rules
        val filters = rules.toAnalyticsFilterValues()
        // The value is an empty string when no filter label applies.
        props["filters"] = filters

        sendAnalyticsEventUseCase(
            AnalyticsEvent(
                name = event,
                *props.toList().toTypedArray()
            )
        )
    }

    @VisibleForTesting
    fun getEventFromRulesList(rules: List<Rule>): String? {
        // Only the first ContentType rule is read. Without one, no event name is chosen.
        val type = rules.firstOrNull { it is Rule.ContentType } as? Rule.ContentType
        val markupType = type?.contentType

        return if (markupType != null) {
            // Example: two content types give the all-content event. A single WAYPOINT gives the
            // waypoint event. A single value that is not one of the five mapped MarkupTypes, NONE
            // included, gives null.
            if (markupType.size > 1) {
                MyContentAnalyticsEvent.ALL_CONTENT_LIST_VIEWED.value
            } else when (markupType[0] as? MarkupType) {
                MarkupType.WAYPOINT -> MyContentAnalyticsEvent.WAYPOINT_LIST_VIEWED.value
                MarkupType.DISTANCE -> MyContentAnalyticsEvent.LINE_LIST_VIEWED.value
                MarkupType.AREA -> MyContentAnalyticsEvent.SHAPE_LIST_VIEWED.value
                MarkupType.TRACK -> MyContentAnalyticsEvent.TRACK_LIST_VIEWED.value
                MarkupType.ROUTE -> MyContentAnalyticsEvent.ROUTE_LIST_VIEWED.value
                else -> null
            }
        } else {
            null
        }
    }

    fun List<Rule>.toAnalyticsFilterValues(): String {
        val filterRules = mutableListOf<String>()
        // Labels are collected in a fixed order: viewport, then waypoint attributes, then sharing.
        // joinToString then separates them with ", ".
        if (this.any { it is Rule.ViewportBounds }) {
            filterRules += "visible map content"
        }
        val attributes = this.firstOrNull { it is Rule.WaypointAttributes } as? Rule.WaypointAttributes
        if (attributes != null) {
            filterRules += attributes.toAnalyticsFilterValue()
        }
        val sharing = this.firstOrNull { it is Rule.SharedContent } as? Rule.SharedContent
        val sharedRule = sharing?.let {
            // If takeIfSpecificSharedContent yields null, shared is null and no sharing label is
            // added. Otherwise isAllSharedAuthors chooses between the all-users and one-user
            // labels.
            val filter = takeIfSpecificSharedContent(it.sharingType)
            val shared = filter?.let(::isAllSharedAuthors)
            when (shared) {
                true -> "share by all users"
                false -> "share by one user"
                null -> null
            }
        }
        if (sharedRule != null) {
            filterRules += sharedRule
        }
        return filterRules.joinToString()
    }

    @VisibleForTesting
    fun List<ContentList>.getMarkupCount(): Map<String, String> {
        // Sums filteredCount over all lists. For example, lists with counts 3 and 5 produce
        // markup_count "8", and an empty list produces "0".
        val markupCount = this.fold(0) { acc, contentList ->
            acc + contentList.filteredCount
        }
        return mapOf("markup_count" to markupCount.toString())
    }

    @VisibleForTesting
    fun getOriginFromMarkupType(markupType: MarkupType): String {
        // Every MarkupType is listed, so this when needs no else branch. NONE maps to the
        // all-content label.
        return when (markupType) {
            MarkupType.WAYPOINT -> "waypoint list"
            MarkupType.DISTANCE -> "line list"
            MarkupType.AREA -> "shape list"
            MarkupType.TRACK -> "track list"
            MarkupType.ROUTE -> "route list"
            MarkupType.NONE -> "all content list"
        }
    }

    /**
     * Returns labels in the order photo, colour, type. A null or empty colours or iconTypes list
     * adds no label.
     */
    fun Rule.WaypointAttributes.toAnalyticsFilterValue(): List<String> {
        val attributes = mutableListOf<String>()
        this.apply {
            if (hasPhoto) {
                attributes += "items with photos"
            }
            if (colors?.any() == true) {
                attributes += "waypoint color"
            }
            if (iconTypes?.any() == true) {
                attributes += "waypoint type"
            }
        }
        return attributes
    }
}
