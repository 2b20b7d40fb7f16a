/*
 * Forwards a share click to the view model as a function.
 */
package com.galrotra.galrotra.featurequery

class ActionShareClickedHandler(
    private val viewModel: MapQueryContainerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.actionShareClicked()
    }
}
