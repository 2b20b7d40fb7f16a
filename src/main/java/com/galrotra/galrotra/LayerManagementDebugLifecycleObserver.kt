/*
 * Runs layer management debug collection only while the owner is at least in the given state,
 * starting a fresh collection on each entry; observe returns once the owner is destroyed.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.layers.lms.LayerManagementState
import kotlinx.coroutines.flow.Flow

class LayerManagementDebugLifecycleObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<LayerManagementState>,
    private val activity: MainActivity
) {
    suspend fun observe() {
        owner.repeatOnLifecycle(state) {
            LayerManagementDebugCollection(this, flow, activity).observe()
        }
    }
}
