/*
 * Turns each navigate-to-point emitted by a flow into compass margins computed by the component,
 * and pushes them straight into the main activity's view model without keeping any state between
 * emissions.
 */
package com.galrotra.galrotra.routing.onxnavigation

import com.galrotra.map.NavigateToPoint
import kotlinx.coroutines.flow.FlowCollector

/**
 * Calculates compass margins for each emitted navigate-to-point
 */
private class CompassMarginsCollector(private val component: OnXNavigationMainComponent) : FlowCollector<NavigateToPoint> {
    override suspend fun emit(value: NavigateToPoint) {
        component.mainActivity.mainActivityViewModel.setCompassMargins(
            component.calculateCompassMargins(
                value
            )
        )
    }
}
