/*
 * Tallies route builder interactions and turns them into analytics events sent through the
 * injected use case. setOrigin has to run first because each sender does nothing without a stored
 * origin. Undo, error and draw-mode callbacks only bump counters. The save and discard paths copy
 * those counters into their event and then call resetClickCounters, which also drops the origin.
 * Until setOrigin is called again, later sends are silent.
 */
package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.map.MapMode
import com.galrotra.galrotra.data.toAnalyticsString

class RouteBuilderMarketingEventsImpl(private val send: SendRouteBuilderMarketingUseCase) :
    RouteBuilderMarketingEvents {
    /**
     * Counters start at zero and keep growing until a save or discard that actually sends an event
     * resets them; taps made before setOrigin still count.
     */
    private var undoClickedCount = 0
    private var clearClickedCount = 0
    private var helpClickedCount = 0
    private var pointDrawClickedCount = 0
    private var snapToClickedCount = 0
    private var errors = 0

    // When this is set, beginning the route builder triggers the `initiated` event. It is
    // nulled out again after a save or discard. If this is null, no event will trigger.
    private var currentOrigin: Pair<AnalyticsEvent.MarkupCrudOrigin, String?>? = null

    // The route_build_type property isn't stored anywhere else, so we just maintain it in here.
    // This is populated by setOrigin.
    private var routeBuildMethod: String? = null

    /**
     * Sent with every save and discard event, but resetClickCounters leaves it unchanged.
     */
    private var sentToPeek = 0

    override fun undoClicked() {
        undoClickedCount++
    }

    override fun errorOccurred() {
        errors++
    }

    /**
     * Counts one per call, so choosing the same mode twice in a row counts twice.
     */
    override fun changedDrawMode(newMode: RouteBuilderDrawMode) {
        when (newMode) {
            RouteBuilderDrawMode.PointDraw -> {
                pointDrawClickedCount++
            }
            RouteBuilderDrawMode.SnapTo -> {
                snapToClickedCount++
            }
        }
    }

    /**
     * Checks only that the origin pair exists, so it still sends when the origin's value is null,
     * unlike the edit, save and discard senders. A null map mode is sent as null.
     */
    override fun beginRouteBuilderEvent(is3DEnabled: Boolean, currentMapMode: MapMode?) {
        currentOrigin?.let { (origin, originContentType) ->
            send.initiated(
                AnalyticsEvent.RouteBuilderInitiated(
                    viewerDimension = if (is3DEnabled) AnalyticsEvent.RouteBuilderInitiated.ViewerDimension.ThreeD else AnalyticsEvent.RouteBuilderInitiated.ViewerDimension.TwoD,
                    origin = origin,
                    originContentType = originContentType,
                    mapMode = currentMapMode?.toAnalyticsString()
                )
            )
        }
    }

    /**
     * Sends no counters and resets nothing, so the session's tallies carry over to the later save
     * or discard.
     */
    override fun beginRouteBuilderEditEvent(uuid: String) {
        currentOrigin?.first?.value?.let { value ->
            send.editInit(
                AnalyticsEvent.RouteEditInit(
                    originScreen = value,
                    uuid = uuid
                )
            )
        }
    }

    /**
     * Shared by both save paths. A null ulid is sent as an empty string, and toInt drops any
     * fraction of the distance, so 12.9 is sent as 12.
     */
    fun savedEvent(name: String, event: SavedRouteEvent, ulid: String? = null) {
        currentOrigin?.first?.value?.let { value ->
            send.saved(
                AnalyticsEvent.RouteBuilderSaved(
                    eventName = name,
                    ulid = ulid.orEmpty(),
                    startedCount = clearClickedCount,
                    endedCount = helpClickedCount,
                    maxErrors = undoClickedCount,
                    averageErrors = errors,
                    color = event.color,
                    distance = event.distance.toInt(),
                    planeDimension = if (event.is3DEnabled) "3d" else "2d",
                    pointCount = event.pointCount,
                    pointDrawUsed = event.style.geoJsonString,
                    numOfPointDraw = pointDrawClickedCount,
                    numOfSnapTo = snapToClickedCount,
                    snapToUsed = event.weight.geoJsonString,
                    cardHeight = event.cardHeight,
                    sentToPeek = sentToPeek,
                    originScreen = value,
                    routeBuildType = routeBuildMethod,
                )
            )
            // Runs only inside the let, after a send. A second save without a new setOrigin
            // therefore finds no origin and sends nothing.
            resetClickCounters()
        }
    }

    /**
     * Edit saves and new-route saves build the same payload and differ only in the event name and
     * whether a ulid is passed.
     */
    override fun routeEditSaved(event: SavedRouteEvent, ulid: String?) {
        savedEvent("route_edit_saved", event, ulid)
    }

    override fun onSavedRoute(event: SavedRouteEvent) {
        savedEvent("route_build_saved", event)
    }

    /**
     * Passes the uuid through as it is, while routeEditDiscard swaps a null uuid for the text
     * "null".
     */
    override fun routeBuilderDiscardEvent(event: DiscardRouteEvent) {
        currentOrigin?.first?.value?.let { value ->
            send.discard(
                AnalyticsEvent.RouteBuildDiscard(
                    uuid = event.uuid,
                    startedCount = clearClickedCount,
                    endedCount = helpClickedCount,
                    maxErrors = undoClickedCount,
                    averageErrors = errors,
                    planeDimension = if (event.is3DEnabled) "3d" else "2d",
                    pointCount = event.pointCount,
                    numOfPointDraw = pointDrawClickedCount,
                    numOfSnapTo = snapToClickedCount,
                    cardHeight = event.cardHeight,
                    sentToPeek = sentToPeek,
                    discardPrompt = event.discardPrompt,
                    originScreen = value,
                )
            )
            resetClickCounters()
        }
    }

    override fun routeEditDiscard(event: DiscardRouteEvent) {
        currentOrigin?.first?.value?.let { value ->
            send.editDiscard(
                AnalyticsEvent.RouteEditDiscard(
                    uuid = event.uuid ?: "null",
                    startedCount = clearClickedCount,
                    endedCount = helpClickedCount,
                    maxErrors = undoClickedCount,
                    averageErrors = errors,
                    color = event.color,
                    distance = event.distance,
                    planeDimension = if (event.is3DEnabled) "3d" else "2d",
                    pointCount = event.pointCount,
                    pointDrawUsed = event.style.geoJsonString,
                    numOfPointDraw = pointDrawClickedCount,
                    numOfSnapTo = snapToClickedCount,
                    snapToUsed = event.weight.geoJsonString,
                    cardHeight = event.cardHeight,
                    sentToPeek = sentToPeek,
                    discardPrompt = event.discardPrompt,
                    originScreen = value,
                )
            )
            resetClickCounters()
        }
    }

    /**
     * Clears the origin and build type along with the counts, so every sender gated on the origin
     * stays idle until setOrigin runs again.
     */
    fun resetClickCounters() {
        undoClickedCount = 0
        clearClickedCount = 0
        helpClickedCount = 0
        pointDrawClickedCount = 0
        snapToClickedCount = 0
        errors = 0
        currentOrigin = null
        routeBuildMethod = null
    }

    /**
     * Overwrites any earlier origin, so the last call wins. The build type is derived here:
     * QUERY_CARD_ROUTE_TO yields "route to", and an origin outside the three route-to cases yields
     * null.
     */
    override fun setOrigin(origin: AnalyticsEvent.MarkupCrudOrigin, originContentType: String?) {
        val actualMethod = when (origin) {
            AnalyticsEvent.MarkupCrudOrigin.MARKUP_INFO_CARD_ROUTE_TO,
            AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_ROUTE_TO,
            AnalyticsEvent.MarkupCrudOrigin.RICH_CONTENT_CARD_ROUTE_TO -> "route to"
            else -> null
        }
        routeBuildMethod = actualMethod
        currentOrigin = origin to originContentType
    }

    companion object
}
