package com.galrotra.galrotra.featurequery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Suspends the caller until the flow completes; each value runs in order, with this scope as
 * receiver.
 */
suspend fun <T> CoroutineScope.launchAndCollectFlow(
    flow: Flow<T>,
    action: suspend CoroutineScope.(T) -> Unit
) {
    // [flow]<T> is collected in the current coroutine scope. If the current coroutine gets canceled for some reason,
    // the collection is cancelled as well. There is no need to cancel that collection manually.
    flow.collect { value ->
        action(value)
    }
}
