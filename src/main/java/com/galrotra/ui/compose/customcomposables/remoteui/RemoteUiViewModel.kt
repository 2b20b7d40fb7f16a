/*
 * Passes add and remove calls from composables to the service with a log line each, and re-exposes
 * the service's map as a flow that logs subscription, each emission's keys and completion.
 */
package com.galrotra.ui.compose.customcomposables.remoteui

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

import com.galrotra.core.log.Log

import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription

class RemoteUiViewModel(
    private val remoteUiService: RemoteUiService
) : ViewModel() {

    /**
     * Each collector runs its own pass through these hooks; onCompletion logs when that collector
     * stops.
     */
    val contentMap = remoteUiService.contentMap
        .onSubscription { Log.d("new subscriber listening for content", tag = "RemoteUi") }
        .onEach { Log.d("streaming content map to subscriber: ${it.keys}", tag = "RemoteUi") }
        .onCompletion { Log.d("subscriber dropped", tag = "RemoteUi") }

    fun renderInRemoteUi(key: String, content: @Composable () -> Unit) {
        Log.d("Adding composable with key: $key", tag = "RemoteUi")
        remoteUiService.render(key, content)
    }

    fun removeFromRemoteUi(key: String) {
        Log.d("Removing composable with key: $key", tag = "RemoteUi")
        remoteUiService.remove(key)
    }

}
