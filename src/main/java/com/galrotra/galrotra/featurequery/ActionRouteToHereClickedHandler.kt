/*
 * Forwards a route-to-here click to the view model as a function.
 */
package com.galrotra.galrotra.featurequery

class ActionRouteToHereClickedHandler(
    private val viewModel: MapQueryContainerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.actionRouteToHereClicked()
    }
}
