/*
 * Collects action-button states from a flow and hands each emitted state, in emission order, to
 * the view model's setActionButtons.
 */
package com.galrotra.galrotra.featurequery

import kotlinx.coroutines.flow.FlowCollector

class ActionButtonsCollector(
    private val viewModel: MapQueryContainerViewModel
) : FlowCollector<MapQueryContainerViewModel.ActionButtonsState> {
    override suspend fun emit(value: MapQueryContainerViewModel.ActionButtonsState) {
        viewModel.setActionButtons(value)
    }
}
