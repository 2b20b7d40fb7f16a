/*
 * Wraps a source flow so that collecting it yields only non-null routes, passing each value
 * through RouteNotNullFilterCollector with the given view model.
 */
package com.galrotra.galrotra.routing

import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RouteNotNullFlow(
    private val source: Flow<Any?>,
    private val vm: ViewRouteDetailsViewModelV2,
) : Flow<Route> {

    override suspend fun collect(collector: FlowCollector<Route>) {
        source.collect(RouteNotNullFilterCollector(collector, vm))
    }
}
