/*
 * Feeds the action buttons' state flow into ActionButtonsStateCollector, suspending until that
 * flow completes or is cancelled.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

class ActionButtonsStateObserver(private val viewModel: FolderDetailViewModelV2) {
    suspend operator fun invoke() {
        viewModel.actionButtons.state.collect(ActionButtonsStateCollector(viewModel))
    }
}
