/*
 * Turns the Split client's SDK_READY callback into a producer: once the client is ready, it is
 * sent into the channel, and the producer stays open until the channel closes.
 */
package com.galrotra.galrotra.split

import io.split.android.client.SplitClient
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun ProducerScope<SplitClient>.awaitClientReady(
    client: SplitClient,
    sdkProvider: SplitSDKProvider,
) {
    client.on(SplitEvent.SDK_READY, object : SplitEventTask() {
        override fun onPostExecution(client: SplitClient) {
            sdkProvider.coroutineScope.launch {
                send(client)
            }
        }
    })

    // Suspends here so the callback can still send after this function has registered it.
    awaitClose()
}
