/*
 * Passes every synchronization result unchanged to updateFolderDisplayByResultState, which decides
 * how the folder display reacts to success or failure.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.common.result.ONXResult
import kotlinx.coroutines.flow.FlowCollector

class SynchronizationResultCollector(private val viewModel: FolderDetailViewModelV2): FlowCollector<ONXResult<Unit>> {
    override suspend fun emit(result: ONXResult<Unit>) {
        viewModel.updateFolderDisplayByResultState(result)
    }
}
