/*
 * Collects the repository's rule flow into RulesCollector, suspending until that flow ends or is
 * cancelled.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

class RulesObserver(private val viewModel: FolderDetailViewModelV2) {
    suspend operator fun invoke() {
        viewModel.rulesRepository.rules.collect(RulesCollector(viewModel))
    }
}
