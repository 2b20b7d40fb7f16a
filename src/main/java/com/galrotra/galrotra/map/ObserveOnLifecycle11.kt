/*
 * Feeds each emission to ObserveOnLifecycle11Collector only while the owner is at least in the
 * given state; dropping below that state cancels collection until it returns.
 */
package com.galrotra.galrotra.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Unit>.observeOnLifecycle11(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    component: MapMainComponent
) = owner.repeatOnLifecycle(state) {
    collect(ObserveOnLifecycle11Collector(component, this))
}
