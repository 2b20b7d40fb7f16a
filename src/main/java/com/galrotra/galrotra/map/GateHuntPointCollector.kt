package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens the create-waypoint screen at each point collected: in hunt only for members who are not basic
 * ([ShowCreateWaypointGate]), in the other verticals for everyone.
 */
class GateHuntPointCollector(private val component: MapMainComponent, scope: CoroutineScope) : FlowCollector<ONXPoint> {
    override suspend fun emit(value: ONXPoint) {
        // Subscription state is read once, before the per-vertical handlers are built
        val isBasic = component.bottomNavigationViewModel.subscriptionState.value?.isBasic()
        // Only the hunt handler receives isBasic.
        handleVerticalSpecificBehavior(
            hunt = ShowCreateWaypointGate(isBasic, component, value),
            offroad = ShowCreateWaypointOffroad(component, value),
            backcountry = ShowCreateWaypointBackcountry(component, value),
            fish = ShowCreateWaypointFish(component, value),
        )
    }
}
