/*
 * Sends every value of the retrial flow to a RetrialDialogCollector and suspends until the flow
 * completes or the caller is cancelled.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun collectRetrialResults(
    scope: CoroutineScope,
    retrialFlow: Flow<Boolean>,
    activity: MainActivity,
) {
    retrialFlow.collect(RetrialDialogCollector(scope, activity))
}
