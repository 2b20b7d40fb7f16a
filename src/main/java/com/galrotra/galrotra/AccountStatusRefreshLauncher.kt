/*
 * Runs the account-status collection only while the owner's lifecycle is at least the given state,
 * and starts a new collection each time that state is entered again.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Launcher for refreshing account status.
class AccountStatusRefreshLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val activity: MainActivity,
) {
    suspend fun launch() {
        // repeatOnLifecycle suspends until the owner is destroyed, so launch() keeps its caller
        // suspended that long.
        owner.repeatOnLifecycle(state) {
            AccountStatusRefreshCollection(flow, activity).collectIn(this)
        }
    }
}
