package com.galrotra.galrotra.purchase.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener
import com.galrotra.data.purchase.domain.model.BasePurchaseData
import com.galrotra.galrotra.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * What a purchase screen's view model shares: the chosen product, the purchase it asks its host to start
 * ([startPurchase], consumed with [purchaseSkuComplete]), the web page it asks the host to open
 * ([startActionViewIntent]: the terms or privacy address) and the Stripe checkout address ([stripePurchaseUrl]).
 */
abstract class BasePurchaseViewModel : ViewModel(), PurchaseSelectionListener {

    data class SelectedProduct(val purchaseData: BasePurchaseData)

    private val _selectedProduct = MutableStateFlow<SelectedProduct?>(null)
    val selectedProduct: StateFlow<SelectedProduct?> = _selectedProduct.asStateFlow()

    private val _startPurchase = MutableStateFlow<SelectedProduct?>(null)
    val startPurchase: StateFlow<SelectedProduct?> = _startPurchase.asStateFlow()

    private val _startActionViewIntent = MutableStateFlow<Int?>(null)
    val startActionViewIntent: StateFlow<Int?> = _startActionViewIntent.asStateFlow()

    private val _stripePurchaseUrl = MutableStateFlow<String?>(null)
    val stripePurchaseUrl: StateFlow<String?> = _stripePurchaseUrl.asStateFlow()

    override fun setSelectedSku(purchaseData: BasePurchaseData, selectedIndex: Int?, sendAnalyticsEvent: Boolean) {
        _selectedProduct.value = SelectedProduct(purchaseData)
    }

    /** Asks the host to buy the product chosen before. */
    override fun purchaseSeletedSku() {
        _startPurchase.value = _selectedProduct.value
    }

    override fun setSelectedSkuAndPurchase(purchaseData: BasePurchaseData, selectedIndex: Int?) {
        _startPurchase.value = SelectedProduct(purchaseData)
    }

    fun purchaseSkuComplete() {
        _startPurchase.value = null
    }

    override fun onTermsAndConditionsSelected() {
        _startActionViewIntent.value = R.string.main_drawer_terms_url
    }

    override fun onPrivacyPolicySelected() {
        _startActionViewIntent.value = R.string.main_drawer_privacy_url
    }

    fun onStartActionViewComplete() {
        _startActionViewIntent.value = null
    }

    override fun onStripePurchaseSelected(url: String) {
        _stripePurchaseUrl.value = url
    }

    fun onStripePurchaseComplete() {
        _stripePurchaseUrl.value = null
    }

    override fun onViewScrolled() = Unit

    override fun onProductsScrolled() = Unit
}
