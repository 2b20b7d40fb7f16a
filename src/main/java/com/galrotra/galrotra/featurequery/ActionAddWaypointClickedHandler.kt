/*
 * Forwards an add-waypoint click to the view model as a function.
 */
package com.galrotra.galrotra.featurequery

class ActionAddWaypointClickedHandler(private val viewModel: MapQueryContainerViewModel): () -> Unit {
    override fun invoke() {
        viewModel.actionAddWaypointClicked()
    }
}
