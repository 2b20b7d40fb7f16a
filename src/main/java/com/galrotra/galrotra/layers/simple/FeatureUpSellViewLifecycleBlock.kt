/*
 * Collects upsell requests only while the owner is at least minActiveState; repeatOnLifecycle
 * cancels collection below that state, restarts it on return and suspends until the owner is
 * destroyed.
 */
package com.galrotra.galrotra.layers.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.basemaps.v2.FeatureSetData
import kotlinx.coroutines.flow.Flow

internal suspend fun featureUpSellViewLifecycleBlock(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<FeatureSetData>,
    fragment: CombinedBasemapLayersFragment,
) {
    lifecycleOwner.repeatOnLifecycle(state = minActiveState) {
        flow.collect(collector = FeatureUpSellCollector(scope = this, fragment = fragment))
    }
}
