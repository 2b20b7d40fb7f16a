/*
 * Copies the data of each route-resource emission into the client's mutable route-description
 * state flow.
 */
package com.galrotra.galrotra.routing

import com.galrotra.routing.domain.model.RouteDescAndRoute
import com.galrotra.routing.util.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class RouteDescAndRoutesCollector(
    private val client: RouteClientImpl
) : FlowCollector<Resource<List<RouteDescAndRoute>>> {
    override suspend fun emit(value: Resource<List<RouteDescAndRoute>>) {
        // An emission whose data is null leaves the stored list untouched instead of clearing it.
        value.data?.let { routeDescAndRoutes ->
            client._routeDescAndRoutes.update { routeDescAndRoutes }
        }
    }
}
