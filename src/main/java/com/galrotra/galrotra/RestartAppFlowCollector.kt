/*
 * Restarts the app when the Boolean flow emits true and ignores false, collecting only while the
 * owner's lifecycle is at least the given state.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.utils.restartApp
import kotlinx.coroutines.flow.Flow

class RestartAppFlowCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val activity: MainActivity,
) {
    /**
     * Suspends until the owner is destroyed, so it should be launched in its own coroutine.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                if (it) {
                    activity.restartApp()
                }
            }
        }
    }
}
