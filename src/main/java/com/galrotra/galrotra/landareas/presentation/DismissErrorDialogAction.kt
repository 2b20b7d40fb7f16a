/*
 * Exposes the view model's error-dialog dismissal as a no-argument callback object.
 */
package com.galrotra.galrotra.landareas.presentation

import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel

class DismissErrorDialogAction(private val viewModel: LandAreasCreateEditViewModel): () -> Unit {
    override fun invoke() {
        viewModel.dismissErrorDialog()
    }
}
