/*
 * Wraps a view model as a plain function type, forwarding each action to onAction.
 */
package com.galrotra.fish.ui.common

import com.galrotra.fish.ui.viewmodel.SpeciesDetailViewModel

class SpeciesDetailActionHandler(
    private val viewModel: SpeciesDetailViewModel,
) : (SpeciesDetailViewModel.Action) -> Unit {
    override fun invoke(action: SpeciesDetailViewModel.Action) {
        viewModel.onAction(action)
    }
}
