/*
 * Positive-button callback for the retrial alert; it ignores its Boolean argument and asks the
 * retrial view model to create a trial and sync.
 */
package com.galrotra.galrotra

class RetrialTryAgainHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.retrialViewModel.createTrialAndSync()
    }

}
