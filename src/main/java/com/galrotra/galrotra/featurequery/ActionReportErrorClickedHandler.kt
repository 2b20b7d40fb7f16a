/*
 * Forwards a report-error click to the view model as a function.
 */
package com.galrotra.galrotra.featurequery

class ActionReportErrorClickedHandler(
    private val viewModel: MapQueryContainerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.actionReportErrorClicked()
    }
}
