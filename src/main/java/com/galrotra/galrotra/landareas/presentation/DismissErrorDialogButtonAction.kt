/*
 * Adapts the view model's error-dialog dismissal into a () -> Unit callback for a button.
 */
package com.galrotra.galrotra.landareas.presentation

import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel

class DismissErrorDialogButtonAction(private val viewModel: LandAreasCreateEditViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dismissErrorDialog()
    }
}
