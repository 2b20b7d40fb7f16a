/*
 * Registers the caller's content in the shared remote UI map while this composable is in
 * composition and removes it on leaving; it draws nothing itself.
 */
package com.galrotra.ui.compose.customcomposables.remoteui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel

import com.galrotra.core.log.Log

import java.util.UUID

@Composable
fun RemoteUi(
    key: String? = null,
    content: @Composable () -> Unit
) {
    val viewModel: RemoteUiViewModel = viewModel()
    // Without a key, a random one is made once and kept across recompositions.
    val composableKey = remember(key) {
        key ?: "remoteui_${UUID.randomUUID()}"
    }

    // Keyed only on the key, so a new content lambda is not re-registered until the key changes.
    DisposableEffect(composableKey) {
        viewModel.renderInRemoteUi(composableKey, content)
        onDispose {
            viewModel.removeFromRemoteUi(composableKey)
            Log.d("removed remote ui with key: $composableKey", tag = "RemoteUi")
        }
    }
    Log.d("registered composable with key: $composableKey", tag = "RemoteUi")
}
