/*
 * Collects billing requests through a BillingFragmentCollector bound to this fragment, suspending
 * until the flow ends or the caller is cancelled.
 */
package com.galrotra.galrotra.onboarding.fragments

import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun OnboardingParentFragment.collectBillingFragments(
    scope: CoroutineScope,
    fragments: Flow<BillingViewModel.BillingFragment?>
) =
    fragments.collect(
        BillingFragmentCollector(
            scope,
            this@collectBillingFragments
        )
    )
