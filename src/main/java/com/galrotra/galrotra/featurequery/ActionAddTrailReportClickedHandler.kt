/*
 * Forwards an add-trail-report click to the view model as a function.
 */
package com.galrotra.galrotra.featurequery

class ActionAddTrailReportClickedHandler(
    private val viewModel: MapQueryContainerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.actionAddTrailReportClicked()
    }
}
