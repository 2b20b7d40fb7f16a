package com.galrotra.galrotra.purchase.ui

import com.galrotra.data.purchase.domain.model.BasePurchaseData

/**
 * Provides callbacks for selecting products and purchases.
 */
interface PurchaseSelectionListener {
    /**
     * Sets the selected SKU.
     */
    fun setSelectedSku(
        purchaseData: BasePurchaseData,
        selectedIndex: Int? = null,
        sendAnalyticsEvent: Boolean = true,
    )
    /**
     * Sets the selected SKU and starts the purchase flow.
     */
    fun setSelectedSkuAndPurchase(purchaseData: BasePurchaseData, selectedIndex: Int? = null)

    /**
     * Starts the purchase flow for selected SKU.
     */
    fun purchaseSeletedSku()

    /**
     * Invoked when a Stripe purchase with the given url is selected.
     */
    fun onStripePurchaseSelected(url: String)

    /**
     * Invoked when Terms and Conditions are selected.
     */
    fun onTermsAndConditionsSelected()

    /**
     * Invoked when Privacy Policy is selected.
     */
    fun onPrivacyPolicySelected()

    /**
     * Invoked when a scroll over the view is detected
     */
    fun onViewScrolled() {
        // Default no-op
    }

    /**
     * Invoked when a scroll over the products is detected
     */
    fun onProductsScrolled() {
        // Default no-op
    }

    /**
     * Default no-op, as with the scroll callbacks, so implementations compile without overriding
     * it; override it only to react when onExitPurchase is called.
     */
    fun onExitPurchase() {
        // Default no-op
    }
}
