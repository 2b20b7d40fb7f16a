/*
 * Wraps the view model as a plain function, so toolbar events can be handed over as a callback and
 * forwarded unchanged.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.actionbuttons.ActionToolbarUiEvent

private class ActionToolbarEventHandler(
    private val viewModel: MapQueryContainerViewModel,
) : (ActionToolbarUiEvent) -> Unit {
    override fun invoke(event: ActionToolbarUiEvent) {
        viewModel.handleActionToolbarUiEvent(event)
    }
}
