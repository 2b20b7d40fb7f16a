package com.galrotra.galrotra.onboarding.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Launches collection of the given flow. Uses repeatOnLifecycle for lifecycle-aware collection.
 */
internal suspend fun OnboardingParentFragment.launchProductsCollection(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Any?>
) {
    // Collection is cancelled below state and restarted on returning to it. This returns only once
    // owner is destroyed.
    owner.repeatOnLifecycle(state) { collectProductsState(this, flow) }
}
