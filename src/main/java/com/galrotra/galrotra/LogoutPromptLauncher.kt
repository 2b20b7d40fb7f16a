package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Launcher that collects the logout prompt flow while the owner is at least in the given state.
class LogoutPromptLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val activity: MainActivity,
) {
    /**
     * Suspends until the owner is destroyed; collection is cancelled below state and restarts
     * afresh when state is reached again.
     */
    suspend fun launch() {
        owner.repeatOnLifecycle(state) {
            LogoutPromptCollection(flow, activity).collectIn(this)
        }
    }
}
