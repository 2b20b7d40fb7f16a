package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Repeats while the host is at or above [minState], emitting each value to [toolbarCollector].
 */
internal suspend fun MainActivity.collectToolbarFlow(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<ViewToolbarState?>,
) {
    // Collection is cancelled below minState and restarted from the flow's start when the host
    // returns.
    owner.repeatOnLifecycle(minState) {
        flow.collect(toolbarCollector(mainActivity = this@collectToolbarFlow))
    }
}
