/*
 * Forwards an add-to-folder click to the view model as a function.
 */
package com.galrotra.galrotra.featurequery

class ActionAddToFolderClickedHandler(
    private val viewModel: MapQueryContainerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.actionAddToFolderClicked()
    }
}
