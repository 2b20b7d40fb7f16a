package com.galrotra.galrotra.bottomnavigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects this flow in [owner]'s scope while [owner] is at least [minActiveState]; the collection ends with [owner]. */
fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(minActiveState) {
        collect { action(it) }
    }
}

/** [launchAndCollectIn] with the flow last. */
fun <T> launchAndCollectIn(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    action: suspend (T) -> Unit,
): Job = flow.launchAndCollectIn(owner, minActiveState, action)

/** Collects this flow while the (view) lifecycle [owner] is at least [minActiveState]. */
fun <T> Flow<T>.launchAndCollectWithViewLifecycle(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = launchAndCollectIn(owner, minActiveState, action)

/** [launchAndCollectWithViewLifecycle] with the flow last. */
fun <T> launchAndCollectWithViewLifecycle(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    action: suspend (T) -> Unit,
): Job = flow.launchAndCollectIn(owner, minActiveState, action)
