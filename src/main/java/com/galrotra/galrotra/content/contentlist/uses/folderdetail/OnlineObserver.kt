/*
 * Watches the online flow and hands every value to OnlineFlowCollector until collection ends.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

class OnlineObserver (private val viewModel: FolderDetailViewModelV2) {

    suspend operator fun invoke() {
        viewModel.connectivityUtils.onlineFlow.collect(OnlineFlowCollector(viewModel))
    }
}
