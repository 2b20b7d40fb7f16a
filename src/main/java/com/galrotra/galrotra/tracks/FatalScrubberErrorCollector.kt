/*
 * Reports a fatal scrubber error to the fragment's trim track view model once per emitted value,
 * ignoring the value itself.
 */
package com.galrotra.galrotra.tracks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FatalScrubberErrorCollector<T>(private val scope: CoroutineScope, private val fragment: TrimTrackFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.trimTrackViewModel.fatalScrubberErrorOccurred()
    }
}
