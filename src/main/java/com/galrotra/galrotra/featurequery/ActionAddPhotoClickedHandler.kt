/*
 * Forwards an add-photo click to the view model as a function.
 */
package com.galrotra.galrotra.featurequery

class ActionAddPhotoClickedHandler(private val viewModel: MapQueryContainerViewModel): () -> Unit {
    override fun invoke() {
        viewModel.actionAddPhotoClicked()
    }
}
