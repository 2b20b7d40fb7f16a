package com.galrotra.galrotra.onboarding.fragments

import android.content.Intent
import com.galrotra.galrotra.purchase.ui.PurchaseActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for the startPurchaseFromLandingScreen flow. Opens PurchaseActivity for a result
 * when the flow emits true.
 */
internal class StartPurchaseCollector(
    private val fragment: OnboardingParentFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Throws if the fragment is detached.
            val intent = Intent(fragment.requireActivity(), PurchaseActivity::class.java)
            // The result returns to this fragment's onActivityResult with request code 4.
            fragment.startActivityForResult(intent, 4)
        }
    }
}
