/*
 * Routes the synchronizer's collectionsSynchronizing flow into SynchronizationResultCollector,
 * suspending for as long as collection runs.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

class SynchronizingObserver(private val viewModel: FolderDetailViewModelV2) {
    suspend operator fun invoke() {
        viewModel.synchronizer.collectionsSynchronizing.collect(SynchronizationResultCollector(viewModel))
    }


}
