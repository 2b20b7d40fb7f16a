/*
 * Collects a flow in the owner's lifecycle scope only while the lifecycle is at least the given
 * state, reporting each value as a fatal scrubber error.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> LifecycleOwner.launchAndCollectFatalScrubberErrors(
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: TrimTrackFragment
) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            flow.collect(FatalScrubberErrorCollector(this, fragment))
        }
    }
}
