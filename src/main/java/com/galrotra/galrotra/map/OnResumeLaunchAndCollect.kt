package com.galrotra.galrotra.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Lambda for block parameter in [onResumeLaunchAndCollect] that collects
 * [acceptChangesFlow] and calls [MapMainComponent.loadAllLayers] for every true value.
 */
internal val onResumeLaunchAndCollectBlock: suspend CoroutineScope.(acceptChangesFlow: Flow<Boolean>, component: MapMainComponent) -> Unit =
    { acceptChangesFlow, component ->
        acceptChangesFlow.collect { acceptChanges -> if (acceptChanges) component.loadAllLayers() }
    }

/**
 * Call this during screen setup to launch a coroutine that will repeat
 * [block] while the LifecycleOwner is at least in [minActiveState].
 *
 * param [minActiveState] The minimum lifecycle state required for this [repeatOnLifecycle] block to run
 * param [acceptChangesFlow] Flow that, when true, should trigger a call to [MapMainComponent.loadAllLayers]
 * param [component] The [MapMainComponent] which runs the [MapMainComponent.loadAllLayers] method call
 * param [block] The code to run after being triggered by this LifecycleOwner
 */
internal inline fun LifecycleOwner.onResumeLaunchAndCollect(
    minActiveState: Lifecycle.State,
    acceptChangesFlow: Flow<Boolean>,
    component: MapMainComponent,
    crossinline block: suspend CoroutineScope.(acceptChanges: Flow<Boolean>, component: MapMainComponent) -> Unit
) {
    // Launched in lifecycleScope, so the outer coroutine is cancelled when the owner is destroyed,
    // since repeatOnLifecycle suspends until then.
    lifecycleScope.launch {
        // Block is cancelled whenever the lifecycle drops below minActiveState and restarted on
        // returning, so the flow is re-collected from scratch each time.
        repeatOnLifecycle(minActiveState) {
            // The repeatOnLifecycle scope is passed as receiver, so anything block launches is
            // cancelled with it.
            block(this, acceptChangesFlow, component)
        }
    }
}
