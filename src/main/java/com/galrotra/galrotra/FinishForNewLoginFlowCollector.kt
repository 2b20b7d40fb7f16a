/*
 * Finishes the activity for a new login each time the Unit flow emits, collecting only while the
 * owner's lifecycle is at least the given state.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.utils.finishForNewLogin
import kotlinx.coroutines.flow.Flow

class FinishForNewLoginFlowCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Unit>,
    private val activity: MainActivity,
) {
    /**
     * Suspends until the owner is destroyed, so it should run in its own coroutine.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                activity.finishForNewLogin()
            }
        }
    }
}
