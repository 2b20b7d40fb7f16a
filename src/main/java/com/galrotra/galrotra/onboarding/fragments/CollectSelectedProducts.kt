/*
 * Hands each selected product to onSelectedProduct; a newer selection cancels handling still in
 * progress.
 */
package com.galrotra.galrotra.onboarding.fragments

import kotlinx.coroutines.flow.collectLatest

suspend fun OnboardingParentFragment.collectSelectedProducts() {
    autoSubscribeViewModel.startPurchase.collectLatest { selectedProduct ->
        onSelectedProduct(selectedProduct)
    }
}
