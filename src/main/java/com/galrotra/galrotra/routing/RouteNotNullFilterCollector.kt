/*
 * Drops null values from a flow and runs view-model side effects for each route before forwarding
 * it downstream. The view model's shared isFirstRouteLoad flag limits the analytics and camera
 * step to one run.
 */
package com.galrotra.galrotra.routing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.flow.FlowCollector

internal class RouteNotNullFilterCollector<T>(
    private val collector: FlowCollector<Route>,
    private val vm: ViewRouteDetailsViewModelV2,
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        (value as Route?)?.let { route ->
            if (vm.isFirstRouteLoad) {
                vm.routeViewOrigin?.let {
                    vm.send(
                        AnalyticsEvent.RouteDetailCardOpened(
                            contentItemId = route.contentItemId,
                            viewOrigin = it,
                            shared = route.sharedUserId != null,
                        ),
                    )
                }
                vm.moveCameraIfNeeded(route)
                // The flag is cleared after the camera move, so later routes skip both steps. It
                // also clears when there is no view origin and no event was sent.
                vm.isFirstRouteLoad = false
            }
            vm.updateSharedRoutePermissions(route)
            vm.refreshRouteDisplay(route)
            collector.emit(route)
        }
    }
}
