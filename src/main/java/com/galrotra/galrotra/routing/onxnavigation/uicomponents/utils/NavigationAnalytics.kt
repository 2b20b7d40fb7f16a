/*
 * Turns navigation happenings into named analytics events with key/value properties. Every public
 * method only chooses the event name and its pairs, then goes through the private send helper to
 * SendAnalyticsEventUseCase.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.routing.onxnavigation.FeedbackSurvey
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.SurveyOption
import javax.inject.Inject

/**
 * The turn-by-turn navigation's analytics events.
 */
class NavigationAnalytics @Inject constructor(
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
) {
    /**
     * The distance is sent as given, in meters, with no conversion here.
     */
    fun navigationRouteStarted(distanceMeters: Double) =
        send("navigation_route_started", "distance_meters" to distanceMeters)

    fun navigationRouteReroute(distanceMeters: Double) =
        send("navigation_route_reroute", "distance_meters" to distanceMeters)

    /**
     * remainingDistance may be null; it is still passed as a pair, with a null value.
     */
    fun navigationRouteEnded(reachedDestination: Boolean, remainingDistance: Double?) =
        send("navigation_route_ended", "reached_destination" to reachedDestination, "remaining_distance" to remainingDistance)

    /**
     * The voice events carry a name and no properties.
     */
    fun voiceNavigationEnabled() = send("voice_navigation_enabled")

    fun voiceNavigationDisabled() = send("voice_navigation_disabled")

    /** The arrival's feedback survey answered: the option chosen and the words given, if any. */
    fun navigationFeedbackSurvey(survey: FeedbackSurvey, option: SurveyOption, text: String?) =
        send(
            "navigation_feedback_survey",
            "survey_id" to survey.surveyId,
            "campaign_id" to survey.campaignId,
            "option" to option.name.lowercase(),
            "text" to text,
            "timestamp" to survey.userSubmission.timestamp,
        )

    /**
     * The vararg pairs are spread into AnalyticsEvent.props, and that result is spread again into
     * the AnalyticsEvent constructor. The pairs keep the order each caller listed them in.
     */
    private fun send(name: String, vararg properties: Pair<String, Any?>) {
        sendAnalyticsEventUseCase(AnalyticsEvent(name, *AnalyticsEvent.props(*properties)))
    }
}
