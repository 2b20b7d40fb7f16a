/*
 * Turns each non-null billing request from the view model into a UI action on the onboarding
 * parent fragment, then clears the request so it is acted on once.
 */
package com.galrotra.galrotra.onboarding.fragments

import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class BillingFragmentCollector(
    private val scope: CoroutineScope,
    private val fragment: OnboardingParentFragment
) : FlowCollector<BillingViewModel.BillingFragment?> {
    override suspend fun emit(value: BillingViewModel.BillingFragment?) {
        // Nothing to show and nothing to clear
        if (value == null) return

        when (value) {
            is BillingViewModel.BillingFragment.BillingFlow ->
                fragment.activity?.let {
                    fragment.billingViewModel.launchBillingFlow(
                        it,
                        value.params
                    )
                }
            is BillingViewModel.BillingFragment.PurchasePremiumFragment ->
                fragment.activity?.let {
                    fragment.setPurchasePremiumFragment()
                }
        }

        // Reached for every non-null value, even with no activity attached, so such a request is
        // cleared without being acted on.
        fragment.billingViewModel.clearFragmentToShow()
    }
}
