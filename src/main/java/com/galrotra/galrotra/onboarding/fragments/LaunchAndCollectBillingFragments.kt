/*
 * Collects billing requests only while the owner is at least minActiveState; repeatOnLifecycle
 * cancels collection below that state, restarts it on return, and suspends until the owner is
 * destroyed.
 */
package com.galrotra.galrotra.onboarding.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel

import kotlinx.coroutines.flow.Flow

suspend fun OnboardingParentFragment.launchAndCollectBillingFragments(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    fragments: Flow<BillingViewModel.BillingFragment?>
) =
    owner.repeatOnLifecycle(minActiveState) {
        collectBillingFragments(this, fragments)
    }
