/*
 * Picks the cached user or device client and its key, and creates a client when none is cached. It
 * emits the client to resultFlow at once, or through flowClientOnReady when emitOnlyOnReady is set
 * and the client is not ready yet.
 */
package com.galrotra.galrotra.split

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.result.toFailure
import io.split.android.client.SplitClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun SplitSDKProvider.emitClient(
    clientType: SplitSDKProvider.SplitClientType,
    emitOnlyOnReady: Boolean,
    resultFlow: MutableSharedFlow<ONXResult<SplitClient>>
) {
    val isUser = SplitSDKProvider.SplitClientType.isUser(clientType)
    val splitClient = if (isUser) userClient else deviceClient
    val splitKey = if (isUser) getUserId() else deviceId

    try {
        if (splitClient == null) {
            // With no cached client and no key, this returns without emitting anything.
            splitKey ?: return

            val client = createClientForKey(splitKey)
                .apply {
                    // Passes the new client, with its type and key, to resetCache before anything
                    // is emitted.
                    resetCache(this, clientType, splitKey)
                }

            if (!client.isReady && emitOnlyOnReady) {
                flowClientOnReady(client).collect { resultFlow.emit(Success(it)) }
            } else {
                resultFlow.emit(Success(client))
            }
        } else if (!splitClient.isReady && emitOnlyOnReady) {
            flowClientOnReady(splitClient).collect { resultFlow.emit(Success(it)) }
        } else {
            resultFlow.emit(Success(splitClient))
        }
    } catch (runtimeException: RuntimeException) {
        // CancellationException is a RuntimeException, so it is rethrown here to keep coroutine
        // cancellation working instead of being emitted as a failure.
        if (runtimeException is CancellationException) throw runtimeException
        resultFlow.emit(runtimeException.toFailure())
    }
}
