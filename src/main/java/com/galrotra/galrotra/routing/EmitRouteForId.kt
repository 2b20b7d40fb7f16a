package com.galrotra.galrotra.routing

import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits the route flow for the given route id, or a flow of null when id is null.
 * A non-null id marks the next route load as the first one.
 */
internal suspend fun ViewRouteDetailsViewModelV2.emitRouteForId(
    flow: FlowCollector<Route?>,
    id: String?,
) {
    // The flag is set before the repository flow is collected. A null id gives a single null, then
    // completes.
    val routeFlow = id?.let { routeId ->
        isFirstRouteLoad = true
        routeRepository.getRouteByIdFlow(routeId)
    } ?: flowOf(null)
    flow.emitAll(routeFlow)
}
