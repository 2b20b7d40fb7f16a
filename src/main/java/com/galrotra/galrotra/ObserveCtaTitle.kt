package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.data.purchase.impl.model.MapCTAModel
import kotlinx.coroutines.flow.Flow

/**
 * Binds the Map CTA title to the full-screen upgrade button.
 *
 * Collection runs only while [owner] is at or above [minState]; null models are ignored.
 */
internal suspend fun MainActivity.observeCtaTitle(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<MapCTAModel?>,
) {
    // Below minState collection stops, so titles emitted meanwhile are missed unless the flow
    // replays them.
    owner.repeatOnLifecycle(minState) {
        flow.collect { ctaModel ->
            ctaModel?.let {
                // With no binding the title is dropped silently and the old text stays.
                mainBinding?.basicUserFullScreenUpgradeButton?.text = it.title
            }
        }
    }
}
