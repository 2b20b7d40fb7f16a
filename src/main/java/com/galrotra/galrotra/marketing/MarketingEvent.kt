/*
 * Defines the marketing analytics events as subclasses of AnalyticsEvent. Each constructor turns
 * markups, map modes, collections or onboarding data into an event name plus string key/value
 * pairs and hands them to the base constructor. Numbers and booleans are turned into strings with
 * toString. Optional values are either left out, through listOfNotNull or AnalyticsEvent.props, or
 * given default arguments. Every event is fully built in its constructor, and no state is shared
 * between events; marketingType only serves the deprecated deletion event.
 */
package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.EventName
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.account.profile.OriginActivitySelector
import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.map.MapMode
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Route
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint

/**
 * Gives the type label of a markup by its runtime subclass. Any Markup that is none of the five
 * listed types gets "unknown" rather than an error.
 */
internal fun Markup.marketingType() = when (this) {
    is Waypoint -> "waypoint"
    is Line -> "line"
    is Area -> "area"
    is Track -> "track"
    is Route -> "route"
    else -> "unknown"
}

object MarketingEvent {

    /**
     * The collection type is sent as the name that CollectionType.getName returns, not as the enum
     * itself.
     */
    class CollectionOpened(collectionName: String, type: CollectionType) : AnalyticsEvent(
        "layer_collection_opened",
        "layer_collection_name" to collectionName,
        "collection_type" to CollectionType.getName(type)
    )

    /**
     * Sealed, so the only deletion events are the four nested classes. Each one passes its pairs
     * on to AnalyticsEvent through the spread operator.
     */
    sealed class DeletedMarkup(
        eventName: String,
        vararg properties: Pair<String, String>
    ) : AnalyticsEvent(eventName, *properties) {

        /**
         * photoCount defaults to 0 when the caller leaves it out. custom_name compares name with
         * defaultName; for example, name "Camp" against default "Waypoint 3" sends "true", while
         * an unchanged name sends "false".
         */
        class DeletedWaypoint(
            waypoint: Waypoint,
            origin: AnalyticsEvent.MarkupCrudOrigin,
            photoCount: Int = 0
        ) : DeletedMarkup(
            eventName = "waypoint_deleted",
            "markup_uuid" to waypoint.uuid,
            "origin" to origin.value,
            "waypoint_icon" to waypoint.icon,
            "photo_count" to photoCount.toString(),
            "notes_populated" to waypoint.notes.isNotNullNorBlank().toString(),
            "custom_name" to (waypoint.name != waypoint.defaultName).toString()
        )

        /**
         * totalDistance and numberOfPoints default to 0, so a caller that omits them reports zero
         * rather than leaving the keys out.
         */
        class DeletedLine(
            line: Line,
            origin: AnalyticsEvent.MarkupCrudOrigin,
            totalDistance: Int = 0,
            numberOfPoints: Int = 0
        ) : DeletedMarkup(
            eventName = "line_deleted",
            "markup_uuid" to line.uuid,
            "origin" to origin.value,
            "notes_populated" to line.notes.isNotNullNorBlank().toString(),
            "custom_name" to (line.name != line.defaultName).toString(),
            "total_distance" to totalDistance.toString(),
            "num_points" to numberOfPoints.toString()
        )

        /**
         * Unlike DeletedLine, every measurement here is required and has no default. Each value is
         * sent as a whole-number string.
         */
        class DeletedArea(
            area: Area,
            origin: AnalyticsEvent.MarkupCrudOrigin,
            totalArea: Int,
            totalPerimeter: Int,
            numberOfPoints: Int
        ) : DeletedMarkup(
            eventName = "area_deleted",
            "markup_uuid" to area.uuid,
            "origin" to origin.value,
            "notes_populated" to area.notes.isNotNullNorBlank().toString(),
            "custom_name" to (area.name != area.defaultName).toString(),
            "total_area" to totalArea.toString(),
            "total_perimeter" to totalPerimeter.toString(),
            "num_points" to numberOfPoints.toString()
        )


        /**
         * totalDistance is required here, while DeletedLine gives it a default of 0.
         */
        class DeletedTrack(
            track: Track,
            origin: AnalyticsEvent.MarkupCrudOrigin,
            totalDistance: Int
        ) : DeletedMarkup(
            eventName = "track_deleted",
            "markup_uuid" to track.uuid,
            "origin" to origin.value,
            "notes_populated" to track.notes.isNotNullNorBlank().toString(),
            "custom_name" to (track.name != track.defaultName).toString(),
            "total_distance" to totalDistance.toString()
        )
    }

    /**
     * Older deletion event that carries only the uuid and a type label, with no origin or details.
     */
    @Deprecated("")
    class DeletedMarkupDeprecated(markupUUID: String, markupType: String) : AnalyticsEvent(
        "deleted_markup", "markup_uuid" to markupUUID, "markup_type" to markupType
    ) {
        /**
         * Derives both fields from the markup itself, so the type label follows marketingType.
         */
        constructor(markup: Markup) : this(markup.uuid, markup.marketingType())
    }

    /**
     * listOfNotNull drops the content_type and card_state pairs when their inputs are null.
     * toTypedArray then turns the list into an array so it can be spread into the vararg.
     */
    class MapModeChanged(
        changedTo: MapMode,
        origin: String,
        contentTypename: String?,
        cardState: String?
    ) : AnalyticsEvent(
        "map_mode_changed",
        *listOfNotNull(
            "map_mode" to when (changedTo) {
                /**
                 * This when has no else branch, so it must cover every MapMode value. Adding a
                 * mode needs a branch here and in OnboardingMapModeChanged.
                 */
                MapMode.SNOW -> "snow"
                /**
                 * DIRT is reported as "trail" when isBackcountry() returns true, and as "dirt"
                 * otherwise.
                 */
                MapMode.DIRT -> if (isBackcountry()) "trail" else "dirt"
                MapMode.MTB -> "mtb"
                MapMode.CLIMB -> "climb"
            },
            "origin" to origin,
            contentTypename?.let { "content_type" to it },
            cardState?.let { "card_state" to it }
        ).toTypedArray()
    )

    /**
     * The three numbers stay readable as properties and are also sent as strings.
     */
    class NavigationRouteReceived(
        val routeLength: Int,
        val routeDuration: Int,
        val numberOfManeuvers: Int
    ) : AnalyticsEvent(
        "navigation_route_received",
        "route_length" to routeLength.toString(),
        "route_duration" to routeDuration.toString(),
        "number_of_maneuvers" to numberOfManeuvers.toString()
    )

    /**
     * Sorts the list before passing it to ActivitySelected, so ["ski", "bike"] is sent as "[bike,
     * ski]" whatever order the user picked.
     */
    class OnboardingActivityOfInterestListSelected(
        eventName: String, activityOfInterestList: List<String>
    ) : MarketingEvent.UserPropertyEvent.ActivitySelected(
        eventName,
        activityOfInterestList.sorted()
    )

    /**
     * origin has a default but comes before required parameters, so callers that omit it must name
     * eventName and mapMode. The action key is always "next".
     */
    class OnboardingMapModeChanged(
        origin: OriginActivitySelector = OriginActivitySelector.ONBOARDING,
        eventName: EventName,
        mapMode: MapMode
    ) : AnalyticsEvent(
        eventName.value,
        "map_mode" to when (mapMode) {
            MapMode.SNOW -> "snow"
            MapMode.DIRT -> if (isBackcountry()) "trail" else "dirt"
            MapMode.MTB -> "mtb"
            MapMode.CLIMB -> "climb"
        },
        "origin" to origin.value,
        "action" to "next"
    )

    /**
     * The caller supplies every key and value; the pairs are passed through unchanged.
     */
    class OnboardingStepCompletedEvent(vararg props: Pair<String, String>) : AnalyticsEvent(
        "onboarding_step_completed",
        *props
    )

    /**
     * The caller supplies every key and value, as in OnboardingStepCompletedEvent, but under the
     * viewed event name.
     */
    class OnboardingStepViewedEvent(vararg props: Pair<String, String>) : AnalyticsEvent(
        "onboarding_step_viewed",
        *props
    )

    /**
     * The event name comes from isEnabled: true sends "state_collection_added" and false sends
     * "state_collection_removed".
     */
    class StateCollectionToggled(
        isEnabled: Boolean,
        val collectionName: String,
    ) : AnalyticsEvent(
        if (isEnabled) "state_collection_added" else "state_collection_removed",
        "layer_collection_name" to collectionName,
    )

    /**
     * User properties sent as events: the property name is the event name and also the key of
     * the value.
     */
    sealed class UserPropertyEvent(name: String, vararg properties: Pair<String, String>) :
        AnalyticsEvent(name, *properties) {

        /** The list is sent in its given order, as "[a, b]". */
        open class ActivitySelected(eventName: String, activityList: List<String>) :
            UserPropertyEvent(eventName, eventName to activityList.toString())
    }

    /**
     * One layer switched on or off. Lists are sent comma separated; a null value leaves its key out.
     */
    class LayerToggled private constructor(vararg properties: Pair<String, String>) :
        AnalyticsEvent("layer_toggled", *properties) {

        /** From a collection's layer list: layerName is the collection title. */
        constructor(
            isLayerOn: Boolean,
            layerName: String,
            enabledLayerNames: List<String>?,
            enabledSublayerNames: List<String>?,
            toggledFrom: ToggledFrom,
            collectionType: CollectionType?,
            richContentMapMode: MapMode?
        ) : this(
            *AnalyticsEvent.props(
                "is_layer_on" to isLayerOn,
                "layer_name" to layerName,
                "enabled_layer_names" to enabledLayerNames?.joinToString(","),
                "enabled_sublayer_names" to enabledSublayerNames?.joinToString(","),
                "toggled_from" to toggledFrom.value,
                "collection_type" to collectionType?.let { CollectionType.getName(it) },
                "rich_content_map_mode" to richContentMapMode?.name?.lowercase()
            )
        )

        /** From the recent layers list. */
        constructor(
            selected: Boolean,
            toggledLabels: List<String>,
            toggledFrom: ToggledFrom,
            activeMode: MapMode?
        ) : this(
            *AnalyticsEvent.props(
                "selected" to selected,
                "toggled_labels" to toggledLabels.joinToString(","),
                "toggled_from" to toggledFrom.value,
                "active_mode" to activeMode?.name?.lowercase()
            )
        )

        /**
         * The value string, not the enum name, is what both LayerToggled constructors send under
         * toggled_from.
         */
        enum class ToggledFrom(val value: String) {
            LAYER_LIST("layer list"), QUICK_DRAWER("quick drawer"), RECENT_LIST("recent list")
        }
    }
}
