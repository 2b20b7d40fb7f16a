/*
 * Turns each routing session into a change to the view model state. An arrived session shows
 * arrival when navigation is active, logging the route-ended analytics event at most once through
 * the view model's arrivalEndEventSent flag; otherwise it resets to a blank state. When the state
 * has no route yet, the session's route, the requested waypoints and the stored voice preference
 * seed it. Any other session leaves the state as it is.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationPreviewState
import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

/**
 * Processes RoutingSessions that are collected and populates the state of the view model
 */
class RoutingSessionCollector(
    private val viewModel: OnXNavigationViewModel,
    private val splitSDKProvider: SplitSDKProvider,
) : FlowCollector<RoutingSessionV2> {
    override suspend fun emit(session: RoutingSessionV2) {
        val newState: NavigationPreviewState? = when {
            // check for arrived
            session.hasArrived -> {
                // The arrival branch checks the navigationActive flag in the current state, not
                // anything on the session.
                when (viewModel._state.value.navigationActive) {
                    true -> {
                        // navigation is active, show arrived and send end event
                        if (!viewModel.arrivalEndEventSent) {
                            // The flag is set before the event is sent, so later arrived sessions
                            // do not log the route end again.
                            viewModel.arrivalEndEventSent = true
                            viewModel.navigationAnalytics.navigationRouteEnded(
                                reachedDestination = true,
                                remainingDistance = session.remainingMeters,
                            )
                        }
                        viewModel._state.value.withShowArrived()
                    }
                    false -> {
                        // trigger clean up for any state
                        NavigationPreviewState.blankState()
                    }
                }
            }

            // check for new route
            viewModel._state.value.routeDisplayInfo.route == null -> {
                // A session that has no data yet leaves the route unset, so a later session comes
                // back to this branch.
                session.data?.let { routingSessionData ->
                    val voiceEnabled = viewModel.preferencesDatasource.fetchBooleanPreference(
                        key = "voice_navigation_enabled",
                    ).firstOrNull() ?: false
                    // Voice falls back to false when the preference flow gives no value or a null.
                    // The state is updated in place here, so this branch yields null to skip the
                    // replacement at the end.
                    viewModel._state.update { current ->
                        current.withNewRoute(
                            route = routingSessionData.route,
                            waypoints = viewModel.navigationRepositoryV2.requestedInternalNavigationPoint.value?.destinationPoints,
                            voiceEnabled = voiceEnabled,
                        )
                    }
                }
                null
            }

            else -> null
        }

        // Only the arrival branches reach this line with a value, and that computed state replaces
        // the current one as a whole.
        newState?.let { viewModel._state.update { _ -> it } }
    }
}
