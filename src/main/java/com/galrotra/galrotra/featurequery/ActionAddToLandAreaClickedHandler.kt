/*
 * Forwards an add-to-land-area click to the view model as a function.
 */
package com.galrotra.galrotra.featurequery

class ActionAddToLandAreaClickedHandler(private val viewModel: MapQueryContainerViewModel): () -> Unit {
    override fun invoke() {
        viewModel.actionAddToLandAreaClicked()
    }
}
