package com.galrotra.galrotra.navigation.routing.data.v2

import com.galrotra.offroute.domain.model.OffrouteRoute

/**
 * The route that a navigation session follows.
 */
data class RoutingDataV2(val route: OffrouteRoute)
