/*
 * Declares the analytics hooks a route builder reports through: starting or editing a session,
 * draw-mode changes, undo, saves, discards and errors.
 */
package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.map.MapMode

interface RouteBuilderMarketingEvents {
    fun beginRouteBuilderEvent(is3DEnabled: Boolean, currentMapMode: MapMode?)

    fun changedDrawMode(newMode: RouteBuilderDrawMode)

    fun undoClicked()

    fun setOrigin(origin: AnalyticsEvent.MarkupCrudOrigin, originContentType: String?)

    fun onSavedRoute(event: SavedRouteEvent)

    fun errorOccurred()

    fun beginRouteBuilderEditEvent(uuid: String)

    /**
     * Edit saves take a nullable ulid besides the event, unlike onSavedRoute.
     */
    fun routeEditSaved(event: SavedRouteEvent, ulid: String?)

    fun routeBuilderDiscardEvent(event: DiscardRouteEvent)

    fun routeEditDiscard(event: DiscardRouteEvent)
}
