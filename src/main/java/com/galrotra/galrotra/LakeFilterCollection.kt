/*
 * Collects the lake filter screen flow into a LakeFilterScreenCollector and suspends until the
 * flow ends or the caller is cancelled.
 */
package com.galrotra.galrotra

import com.galrotra.fish.ui.filters.LakeFilterScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LakeFilterCollection(
    private val scope: CoroutineScope,
    private val flow: Flow<LakeFilterScreens>,
    private val activity: MainActivity
) {
    suspend fun observe() {
        flow.collect(LakeFilterScreenCollector(scope, activity))
    }
}
