/*
 * Forwards each non-null navigate-to-point from a flow to the component's external navigation
 * observer, and drops null emissions without any effect.
 */
package com.galrotra.galrotra.routing.onxnavigation

import com.galrotra.map.NavigateToPoint
import kotlinx.coroutines.flow.FlowCollector

internal class ExternalNavigationCollector(private val component: OnXNavigationMainComponent) : FlowCollector<NavigateToPoint?> {

    override suspend fun emit(value: NavigateToPoint?) {
        value ?: return
        component.externalNavObserver(value)
    }
}
