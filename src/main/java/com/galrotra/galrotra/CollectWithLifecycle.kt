/*
 * Runs collectLaunchedFlow while the lifecycle is at least minActiveState, cancelling it below
 * that state and restarting it on return.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectWithLifecycle(
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    activity: MainActivity
) {
    repeatOnLifecycle(minActiveState) { collectLaunchedFlow(flow, activity) }
}
