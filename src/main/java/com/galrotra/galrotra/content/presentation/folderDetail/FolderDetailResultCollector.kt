/*
 * Forwards every result from a flow of unit results to the view model, which updates the folder
 * display from that result state.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.common.result.ONXResult
import kotlinx.coroutines.flow.FlowCollector

internal class FolderDetailResultCollector(
    private val model: FolderDetailViewModel
) : FlowCollector<ONXResult<Unit>> {
    override suspend fun emit(value: ONXResult<Unit>) {
        model.updateFolderDisplayByResultState(value)
    }
}
