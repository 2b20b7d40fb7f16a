package com.galrotra.galrotra.markups.details

import kotlinx.coroutines.flow.FlowCollector

// Rebuilds the overview tab buttons for the current markup on every emission.
internal class OverviewButtonsCollector(
    private val viewModel: ViewMarkupDetailsViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The emitted flag is ignored; nothing is rebuilt while no markup is loaded.
        viewModel.markup.value?.let { currentMarkup ->
            viewModel.buildOverviewTabActionButtonsList(currentMarkup)
        }
    }
}
