/*
 * For each share info the flow emits, resets the view model's state and then passes the share to
 * handleMarkups; invoking suspends until the flow completes.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class SharedMarkupShareInfoLauncher(
    private val receivedShareInfo: Flow<ReceivedShareInfo>,
    private val viewModel: ReceiveSharedMarkupViewModel
) {
    suspend operator fun invoke(viewModelScope: CoroutineScope) = receivedShareInfo
        .collect { shareInfo ->
            viewModel._state.value = viewModel._state.value.clear()
                .copy(areCollabFoldersEnabled = viewModel._state.value.areCollabFoldersEnabled)

            viewModel.handleMarkups(shareInfo)
        }
}
