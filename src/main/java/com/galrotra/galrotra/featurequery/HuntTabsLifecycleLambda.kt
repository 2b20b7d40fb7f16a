/*
 * Runs the hunt-tab collection only while the lifecycle owner is at least in minActiveState.
 * repeatOnLifecycle starts a fresh HuntTabsCollectLambda each time that state is reached and
 * cancels it when the owner drops below, so tabs are not updated while inactive.
 */
package com.galrotra.galrotra.featurequery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.map.layers.LayerInfo
import kotlinx.coroutines.flow.Flow

class HuntTabsLifecycleLambda(private val lifecycleOwner: LifecycleOwner, private val minActiveState: Lifecycle.State, private val flow: Flow<Triple<Subscription, List<LayerInfo>?, GeoSearchResult>>, private val fragment: MapQueryFragment) {
    suspend fun run() {
        // run suspends until the owner's lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            HuntTabsCollectLambda(flow, fragment).run(this)
        }
    }
}
