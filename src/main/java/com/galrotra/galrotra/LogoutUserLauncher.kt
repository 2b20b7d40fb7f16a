/*
 * Runs a new LogoutUserCollection whenever the owner reaches the given lifecycle state, and
 * cancels it when the owner drops below that state.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Launcher for logging out a user.
class LogoutUserLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val activity: MainActivity,
) {
    suspend fun launch() {
        // Each restart builds a new collection and collector, so the flow is collected again from
        // the start.
        owner.repeatOnLifecycle(state) {
            LogoutUserCollection(flow, activity).collectIn(this)
        }
    }
}
