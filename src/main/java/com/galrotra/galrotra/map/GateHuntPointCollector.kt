package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Declared over ONXPoint? so it also collects the non-null Flow<ONXPoint>; each value is passed
 * through unchanged.
 */
class GateHuntPointCollector(private val component: MapMainComponent, scope: CoroutineScope) : FlowCollector<ONXPoint?> {
    override suspend fun emit(value: ONXPoint?) {
        // Subscription state is read once, before the per-vertical handlers are built
        val isBasic = component.bottomNavigationViewModel.subscriptionState.value?.isBasic()
        // Only the basic handler receives isBasic.
        handleVerticalSpecificBehavior(
            basic = { displayGateHuntIfBasicUser(isBasic, component, value) },
            premiumPlus = { displayGateHuntIfPaidUser(component, value) },
            fresh = { displayGateHuntIfPaidUser(component, value) },
            work = { displayGateHuntIfPaidUser(component, value) }
        )
    }
}
