package com.galrotra.galrotra.onboarding.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that forwards each emitted product list, together with the
 * ProductsViewModel template flow, to AutoSubscribeViewModel.
 */
internal class ProductsStateCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: OnboardingParentFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the List type is checked at runtime. A non-list value throws ClassCastException,
        // and element types are never checked.
        @Suppress("UNCHECKED_CAST")
        fragment.autoSubscribeViewModel.updateProductsState(
            value as List<Nothing>,
            fragment.productsViewModel.templateFlow)
    }
}
