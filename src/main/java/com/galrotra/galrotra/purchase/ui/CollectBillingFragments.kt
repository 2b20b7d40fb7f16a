/*
 * Turns each requested billing fragment into either a billing flow launch or the purchase screen,
 * then clears the request.
 */
package com.galrotra.galrotra.purchase.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel
import kotlinx.coroutines.flow.Flow

internal suspend fun collectBillingFragments(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flowFragment: Flow<BillingViewModel.BillingFragment?>,
    activity: PurchaseActivity,
) {
    // Collection runs only while the lifecycle is at least the given state, and it restarts when
    // the lifecycle returns to that state.
    owner.repeatOnLifecycle(state) {
        flowFragment.collect {
            it?.let {
                when (it) {
                    is BillingViewModel.BillingFragment.BillingFlow -> activity.billingViewModel.launchBillingFlow(
                        activity,
                        it.params,
                    )

                    is BillingViewModel.BillingFragment.PurchasePremiumFragment -> {
                        activity.setPurchaseFragment()
                    }
                }
                // This runs after either branch, but null values skip it.
                activity.billingViewModel.clearFragmentToShow()
            }
        }
    }
}
