/*
 * Collects map points while the owner is at least in the given state, passing each to
 * GateHuntPointCollector; collection restarts whenever that state is re-entered.
 */
package com.galrotra.galrotra.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.geometry.ONXPoint
import kotlinx.coroutines.flow.Flow

suspend fun Flow<ONXPoint>.observeGateHuntOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    component: MapMainComponent
) = owner.repeatOnLifecycle(state) {
    collect(GateHuntPointCollector(component, this))
}
