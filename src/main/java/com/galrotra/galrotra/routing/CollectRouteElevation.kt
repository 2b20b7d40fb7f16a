/*
 * Collects a nullable Route flow into a RouteElevationCollector with no lifecycle gating, until
 * the calling coroutine ends.
 */
package com.galrotra.galrotra.routing

import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Route?>.collectRouteElevation(scope: CoroutineScope, fragment: ViewRouteDetailsFragment) {
    collect(RouteElevationCollector(scope, fragment))
}
