/*
 * Collects the employee settings flow only while owner is at least in state, and restarts
 * collection each time it re-enters that state.
 */
package com.galrotra.galrotra.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun launchAndCollectEmployeeSettings(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<Boolean>, activity: AccountActivity) {
    owner.repeatOnLifecycle(state) {
        collectEmployeeSettings(flow, activity)
    }
}
