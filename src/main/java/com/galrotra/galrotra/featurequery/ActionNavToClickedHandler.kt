/*
 * Forwards a nav-to click to the view model as a function.
 */
package com.galrotra.galrotra.featurequery

class ActionNavToClickedHandler(
    private val viewModel: MapQueryContainerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.actionNavToClicked()
    }
}
