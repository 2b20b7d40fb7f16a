/*
 * Keeps composable lambdas as top-level values: one shows RouteDetailActivityType for GENERAL, the
 * other draws nothing.
 */
package com.galrotra.galrotra.routing

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.routing.routebuilder.RouteBuilderActivityType
import com.galrotra.galrotra.routing.routebuilder.ui.RouteDetailActivityType

internal val generalRouteDetailActivityType: @Composable () -> Unit = {
    RouteDetailActivityType(RouteBuilderActivityType.GENERAL)
}

internal val emptyContent: @Composable () -> Unit = {
}
