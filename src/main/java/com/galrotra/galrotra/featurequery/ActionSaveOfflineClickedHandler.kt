/*
 * Forwards a save-offline click to the view model as a function.
 */
package com.galrotra.galrotra.featurequery

class ActionSaveOfflineClickedHandler(
    private val viewModel: MapQueryContainerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.actionSaveOfflineClicked()
    }
}
