package com.galrotra.galrotra.car.v2.data.models

import android.content.Context
import androidx.car.app.navigation.model.Trip
import com.galrotra.galrotra.car.v2.screens.builders.NavigationBuilder
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2

/**
 * Represents the current trip data for Android Auto navigation.
 *
 * @property currentStepIndex The index of the current step being navigated
 * @property isNavigating Whether navigation is currently active
 * @property remainingMiles The number of miles remaining in the route
 * @property timeRemainingInSeconds The estimated time remaining in seconds
 * @property trip The Android Auto Trip object containing all navigation information
 */
data class TripData(
    val currentStepIndex: Int = 0,
    val isNavigating: Boolean = false,
    val remainingMiles: Double = 0.0,
    val timeRemainingInSeconds: Long = 0,
    val trip: Trip? = null
) {
    companion object {

        /**
         * Creates TripData from a RoutingSessionV2 and a Context.
         *
         * It uses the NavigationBuilder to construct the Trip object.
         */
        fun fromRoutingSession(routingSession: RoutingSessionV2, context: Context): TripData {
            // Takes the session's values at call time; later session changes are not reflected, so
            // build a new TripData for each update. The Trip is built from the same session and
            // context as the other fields.
            return TripData(
                currentStepIndex = routingSession.currentStepIndex,
                isNavigating = routingSession.navigationActive,
                remainingMiles = routingSession.remainingMiles(),
                timeRemainingInSeconds = routingSession.getTimeRemainingInSeconds(),
                trip = NavigationBuilder.buildTripInfo(routingSession, context)
            )
        }
    }
}
