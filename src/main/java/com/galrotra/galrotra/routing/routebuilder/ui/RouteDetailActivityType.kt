package com.galrotra.galrotra.routing.routebuilder.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.routing.routebuilder.RouteBuilderActivityType

/** The activity a route is built for, as its details show it. */
@Composable
fun RouteDetailActivityType(activityType: RouteBuilderActivityType) {
    Text(
        stringResource(
            when (activityType) {
                RouteBuilderActivityType.GENERAL -> R.string.routing_activity_general
            }
        )
    )
}
