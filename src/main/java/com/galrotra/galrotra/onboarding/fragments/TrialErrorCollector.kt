package com.galrotra.galrotra.onboarding.fragments

import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.showAlertDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for the trial error flow. Shows an alert whose positive action
 * retries processing the selected state for the user.
 */
internal class TrialErrorCollector(
    private val fragment: OnboardingParentFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Each emission shows its own dialog. The positive button calls
        // processSelectedStateForUser again, and the negative button gets no callback here.
        fragment.showAlertDialog(
            titleId = R.string.error,
            messageId = R.string.error_trial_post_state,
            positiveResId = R.string.trial_try_again,
            negativeResId = R.string.cancel,
            positiveCallback = { _ -> fragment.onboardingViewModel.processSelectedStateForUser() })
    }
}
