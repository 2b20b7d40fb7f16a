package com.galrotra.galrotra.car.v2.screens.builders

import android.content.Context
import androidx.car.app.navigation.model.Trip
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2

/**
 * Builds the Android Auto navigation models from a routing session.
 */
object NavigationBuilder {
    /**
     * The trip of [routingSession]: loading until the session has a route.
     */
    fun buildTripInfo(routingSession: RoutingSessionV2, context: Context): Trip =
        Trip.Builder().setLoading(routingSession.data == null).build()
}
