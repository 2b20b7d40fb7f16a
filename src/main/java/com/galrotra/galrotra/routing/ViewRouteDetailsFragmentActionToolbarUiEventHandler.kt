package com.galrotra.galrotra.routing

import com.galrotra.galrotra.actionbuttons.ActionToolbarUiEvent

/** Routes UI events from the action toolbar to the route details view model. */
internal class ViewRouteDetailsFragmentActionToolbarUiEventHandler(
    private val viewModel: ViewRouteDetailsViewModelV2,
) : (ActionToolbarUiEvent) -> Unit {
    /**
     * Because this class is a function type, it can be passed wherever an event lambda is
     * expected.
     */
    override fun invoke(event: ActionToolbarUiEvent) {
        viewModel.handleActionToolbarUiEvent(event)
    }
}
