/*
 * Restarts lake filter screen collection each time the owner reaches the given state and cancels
 * it when the owner falls below that state; observe suspends until the owner is destroyed.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.fish.ui.filters.LakeFilterScreens
import kotlinx.coroutines.flow.Flow

class LakeFilterLifecycleObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<LakeFilterScreens>,
    private val activity: MainActivity
) {
    suspend fun observe() {
        owner.repeatOnLifecycle(state) {
            LakeFilterCollection(this, flow, activity).observe()
        }
    }
}
