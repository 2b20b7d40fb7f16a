package com.galrotra.galrotra.onboarding.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects the given flow and forwards its product lists to AutoSubscribeViewModel.
 */
internal suspend fun OnboardingParentFragment.collectProductsState(scope: CoroutineScope, flow: Flow<Any?>) {
    // Each emission must be a List, or the collector throws.
    flow.collect(ProductsStateCollector<Any?>(scope, this))
}
