/*
 * Defines a closed set of events for a camping overview screen. Actions that need no argument are
 * singleton data objects, and actions that need context carry it as data class properties such as
 * an id, a name, a key set or a URL.
 */
package com.galrotra.backcountry.camping.ui.common

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.backcountry.guidebook.GuideBookNavigation

/**
 * Because the class is sealed, every subclass lives in this file, so a when over the event can be
 * exhaustive without an else branch.
 */
sealed class CampingOverviewUiEvent {
    data object CreateRoute : CampingOverviewUiEvent()
    data class HighlightCampsite(val campsiteId: String) : CampingOverviewUiEvent()
    data object SelectCampground : CampingOverviewUiEvent()
    data class SelectCampsite(val campsiteId: String) : CampingOverviewUiEvent()
    /**
     * Ski and summer routes carry different argument types, so a handler must branch on the
     * subclass to read them.
     */
    data class SelectSkiRoute(val args: GuideBookNavigation) : CampingOverviewUiEvent()
    data class SelectSummerRoute(val keys: ActivityDetailsKeys) : CampingOverviewUiEvent()
    data object SendFeedback : CampingOverviewUiEvent()
    data object RetryLoadingCampground : CampingOverviewUiEvent()
    data object RetryLoadingCampsite : CampingOverviewUiEvent()
    data object WeatherClicked : CampingOverviewUiEvent()

    data class HighlightRoute(val routeId: String) : CampingOverviewUiEvent()

    data class ChangeActivityMode(val activityMode: ActivityMode) : CampingOverviewUiEvent()

    data class SectionViewed(val sectionName: String) : CampingOverviewUiEvent()

    data class ViewMoreRoutes(val id: String, val name: String) : CampingOverviewUiEvent()

    data class ViewMoreCampsites(val id: String, val name: String) : CampingOverviewUiEvent()

    data class OpenReservationUrl(val url: String) : CampingOverviewUiEvent()
}
