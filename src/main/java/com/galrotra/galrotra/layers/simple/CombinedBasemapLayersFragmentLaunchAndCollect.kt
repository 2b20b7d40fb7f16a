/*
 * Ties flow collection to a lifecycle owner and forwards each value to a collector, together with
 * the fragment and its ComposeView, inside the restarting coroutine's scope.
 */
package com.galrotra.galrotra.layers.simple

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Collects the flow each time the owner reaches the given state; collection stops when it drops below.
private suspend inline fun <T> LifecycleOwner.launchAndCollect(
    state: Lifecycle.State,
    flow: Flow<T>,
    crossinline action: suspend CoroutineScope.(value: T) -> Unit,
) {
    // repeatOnLifecycle suspends the caller until the owner is destroyed, so code after this call
    // runs only then.
    repeatOnLifecycle(state) {
        val scope = this
        flow.collect { value -> scope.action(value) }
    }
}

internal suspend fun <T> CombinedBasemapLayersFragment.launchAndCollectWithViewLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    view: ComposeView,
    collector: suspend CoroutineScope.(fragment: CombinedBasemapLayersFragment, view: ComposeView, value: T) -> Unit,
) {
    // The fragment passed on is the receiver, not the owner.
    owner.launchAndCollect(state, flow) { value ->
        collector(this@launchAndCollectWithViewLifecycle, view, value)
    }
}
