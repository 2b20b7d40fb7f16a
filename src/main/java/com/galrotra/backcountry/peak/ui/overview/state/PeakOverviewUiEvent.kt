/*
 * Defines the closed set of peak overview UI events, so an exhaustive when expression over it must
 * handle every subtype.
 */
package com.galrotra.backcountry.peak.ui.overview.state

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.backcountry.guidebook.GuideBookNavigation

sealed class PeakOverviewUiEvent {
    data class HighlightRoute(val routeId: String) : PeakOverviewUiEvent()
    data class ViewMoreRoutes(val peakId: String, val peakName: String) : PeakOverviewUiEvent()
    /**
     * Events without a payload are data objects, so every emission of one is equal to any other.
     */
    data object WeatherClicked : PeakOverviewUiEvent()
    data object CreateRoute : PeakOverviewUiEvent()
    data class SelectSummerRoute(val keys: ActivityDetailsKeys) : PeakOverviewUiEvent()
    /**
     * Unlike SelectSummerRoute, a ski route selection carries GuideBookNavigation rather than
     * ActivityDetailsKeys.
     */
    data class SelectSkiRoute(val args: GuideBookNavigation) : PeakOverviewUiEvent()
    data object RetryLoadingPeak : PeakOverviewUiEvent()
    data class ChangeActivityMode(val activityMode: ActivityMode) : PeakOverviewUiEvent()
    data class SectionViewed(val sectionName: String) : PeakOverviewUiEvent()
}
