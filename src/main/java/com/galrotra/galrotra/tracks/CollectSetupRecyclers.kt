package com.galrotra.galrotra.tracks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Collects the flow, handing each emitted value together with the collecting scope to the fragment.
internal suspend fun <T> EditTrackFragmentV2.collectSetupRecyclers(
    scope: CoroutineScope,
    flow: Flow<T>,
    onEach: suspend EditTrackFragmentV2.(CoroutineScope, T) -> Unit,
) =
    flow.collect { items ->
        onEach(scope, items)
    }
