/*
 * Defines the closed set of actions the waterfall overview screen can emit. Actions without a
 * payload are singleton objects, and the rest carry the ids or navigation arguments a handler
 * needs. Being sealed, a `when` over these events can be exhaustive.
 */
package com.galrotra.backcountry.waterfall.ui.overview.state

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.map.MapMode

sealed class WaterfallOverviewUiEvent {
    data object RetryLoadingWaterfall : WaterfallOverviewUiEvent()
    data object WeatherClicked : WaterfallOverviewUiEvent()
    data object CreateRoute : WaterfallOverviewUiEvent()
    /**
     * Summer and ski route selections carry different argument types: activity detail keys here,
     * and guidebook navigation below.
     */
    data class SelectSummerRoute(val keys: ActivityDetailsKeys) : WaterfallOverviewUiEvent()
    data class SelectSkiRoute(val args: GuideBookNavigation) : WaterfallOverviewUiEvent()
    data class ViewMoreRoutes(val waterfallId: String, val waterfallName: String) : WaterfallOverviewUiEvent()
    data class HighlightRoute(val routeId: String) : WaterfallOverviewUiEvent()
    data class ChangeActivityMode(val mapMode: MapMode) : WaterfallOverviewUiEvent()
    data class SectionViewed(val sectionName: String) : WaterfallOverviewUiEvent()
}
