/*
 * Skips null; otherwise marks the purchase request handled in the view model, then starts a
 * purchase with the product's purchase data.
 */
package com.galrotra.galrotra.onboarding.fragments

import com.galrotra.galrotra.purchase.ui.viewmodel.BasePurchaseViewModel

suspend fun OnboardingParentFragment.onSelectedProduct(selectedProduct: BasePurchaseViewModel.SelectedProduct?) {
    if (selectedProduct != null) {
        autoSubscribeViewModel.purchaseSkuComplete()
        startPurchase(selectedProduct.purchaseData)
    }
}
