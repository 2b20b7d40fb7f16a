/*
 * Collects a basemap-selector flow only while the owner is at least in the given lifecycle state,
 * and restarts collection each time that state is re-entered.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun MainActivity.collectBasemapSelector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Unit>
) = owner.repeatOnLifecycle(state) {
    // The collector gets the lifecycle-bound coroutine scope and the activity.
    flow.collect(BasemapSelectorCollector(this, this@collectBasemapSelector))
}
