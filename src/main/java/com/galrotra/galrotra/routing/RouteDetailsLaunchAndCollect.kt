package com.galrotra.galrotra.routing

import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Collects [uiState] in this scope, handing each value to a [RouteDetailsCollector]. */
private suspend fun CoroutineScope.launchAndCollectRouteDetails(
    uiState: Flow<Route?>,
    fragment: ViewRouteDetailsFragment,
) = uiState.collect(RouteDetailsCollector(this, fragment))
