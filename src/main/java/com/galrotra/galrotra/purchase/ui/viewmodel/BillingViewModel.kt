package com.galrotra.galrotra.purchase.ui.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import com.galrotra.data.purchase.domain.model.BasePurchaseData
import com.galrotra.data.purchase.domain.model.ProductTerm
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.purchase.ui.PurchaseActivity
import com.galrotra.galrotra.purchase.domain.usecase.StartPurchaseUseCase
import com.galrotra.galrotra.purchase.ui.observeViewModelEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The Google Play side of a purchase: the store connection, the product details of the chosen
 * SKU, the billing flow and the purchases it returns. A purchase is granted only by the app's
 * server (after its receipt is sent, [checkUserSubscriptionChange] reads the subscription back);
 * nothing here changes the user's level. Without a store connection the chosen product can't be
 * bought and [purchaseError] says so.
 */
@HiltViewModel
class BillingViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val viewerRepository: ViewerRepository,
    private val startPurchaseUseCase: StartPurchaseUseCase,
) : ViewModel(), PurchasesUpdatedListener {

    /** What the purchase host shows next: the store's billing flow or the post-purchase screen. */
    sealed class BillingFragment {
        data class BillingFlow(val params: BillingFlowParams) : BillingFragment()
        data object PurchasePremiumFragment : BillingFragment()
    }

    var sku: String = ""
    var level: Subscription.Level = Subscription.Level.UNKNOWN
    var term: ProductTerm = ProductTerm.YEARLY
    var vertical: Subscription.Vertical = Subscription.Vertical.Unsupported
    var isTrial: Boolean = false

    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    private val _fragmentToShow = MutableStateFlow<BillingFragment?>(null)
    val fragmentToShow: StateFlow<BillingFragment?> = _fragmentToShow.asStateFlow()

    private val _purchaseLoading = MutableStateFlow(false)
    val purchaseLoading: StateFlow<Boolean> = _purchaseLoading.asStateFlow()

    /** A message (string resource) for a purchase that could not start or complete. */
    private val _purchaseError = MutableStateFlow<Int?>(null)
    val purchaseError: StateFlow<Int?> = _purchaseError.asStateFlow()

    /** The error has been shown and dismissed. */
    fun dismissError() {
        _purchaseError.value = null
    }

    private val _processedPurchase = MutableSharedFlow<Purchase>(extraBufferCapacity = 8)
    /** Purchases the store reported as bought, for their receipts to be sent to the server. */
    val processedPurchase: SharedFlow<Purchase> = _processedPurchase.asSharedFlow()

    private val _onPurchasesUpdatedEventResponseCode = MutableSharedFlow<Int>(extraBufferCapacity = 8)
    val onPurchasesUpdatedEventResponseCode: SharedFlow<Int> = _onPurchasesUpdatedEventResponseCode.asSharedFlow()

    private val _lastSelectedPurchaseData = MutableStateFlow<BasePurchaseData?>(null)
    val lastSelectedPurchaseData: StateFlow<BasePurchaseData?> = _lastSelectedPurchaseData.asStateFlow()

    private val _synchronizedSubscriptions = MutableSharedFlow<ONXResult<Unit>>(replay = 1)
    /** The outcome of reading the user's subscriptions back from the server after a purchase. */
    val synchronizedSubscriptions: SharedFlow<ONXResult<Unit>> = _synchronizedSubscriptions.asSharedFlow()

    /** Collects the host's billing events while it runs (see observeViewModelEvents). */
    suspend fun collectBillingViewModel(activity: PurchaseActivity) = coroutineScope {
        observeViewModelEvents(activity)
    }

    fun clearFragmentToShow() {
        _fragmentToShow.value = null
    }

    /** Starts buying [purchaseData]: its store details and the store's purchases are asked for, then the billing flow is shown. */
    fun purchase(purchaseData: BasePurchaseData) {
        sku = purchaseData.sku
        level = purchaseData.level
        term = purchaseData.term
        vertical = purchaseData.vertical
        _purchaseLoading.value = true
        queryProductDetails(listOf(purchaseData.sku)) { productMap ->
            if (productMap == null) return@queryProductDetails purchaseFailed(R.string.purchase_store_unavailable)
            queryPurchases { purchases ->
                viewModelScope.launch {
                    startPurchaseUseCase.invoke(purchaseData, productMap, purchases).collect { state ->
                        when (state) {
                            PurchaseState.Loading -> Unit
                            is PurchaseState.Success -> {
                                _purchaseLoading.value = false
                                _lastSelectedPurchaseData.value = purchaseData
                                _fragmentToShow.value = BillingFragment.BillingFlow(state.data)
                            }
                            PurchaseState.NetworkConnectionFailure, is PurchaseState.UnexpectedFailure ->
                                purchaseFailed(R.string.purchase_store_unavailable)
                            PurchaseState.UnsupportedActionFailure -> purchaseFailed(R.string.purchase_unsupported)
                        }
                    }
                }
            }
        }
    }

    /** The store's subscription purchases of this device's account; empty when the store can't be reached. */
    fun queryPurchases(onResult: (List<Purchase>) -> Unit) {
        var answered = false
        val answer = { purchases: List<Purchase> -> if (!answered) { answered = true; onResult(purchases) } }
        withConnection(onUnavailable = { answer(emptyList()) }) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            ) { result, purchases ->
                answer(if (result.responseCode == BillingClient.BillingResponseCode.OK) purchases else emptyList())
            }
        }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        val result = billingClient.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) storeUnavailable(result)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        _onPurchasesUpdatedEventResponseCode.tryEmit(result.responseCode)
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.orEmpty()
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .forEach { _processedPurchase.tryEmit(it) }
        }
    }

    /** Reads the user's subscription back from the server (a sent receipt may have changed it). */
    fun checkUserSubscriptionChange() {
        viewModelScope.launch {
            val result: ONXResult<Unit> = try {
                viewerRepository.syncSubscription()
                Success(Unit)
            } catch (e: Exception) {
                Log.e("Subscription sync after purchase failed", e)
                Failure(e)
            }
            _synchronizedSubscriptions.emit(result)
        }
    }

    private fun storeUnavailable(result: BillingResult) {
        Log.d("Purchase not possible: ${result.responseCode} ${result.debugMessage}")
        purchaseFailed(R.string.purchase_store_unavailable)
    }

    private fun purchaseFailed(message: Int) {
        _purchaseLoading.value = false
        _purchaseError.value = message
    }

    private fun withConnection(onUnavailable: (BillingResult) -> Unit, action: () -> Unit) {
        if (billingClient.isReady) return action()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) action() else onUnavailable(result)
            }

            override fun onBillingServiceDisconnected() {
                onUnavailable(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build())
            }
        })
    }

    /** The SKUs' store details for the product list, or null when the store can't be reached. */
    fun queryProductDetails(skus: List<String>, onResult: (Map<String, ProductDetails>?) -> Unit) {
        if (skus.isEmpty()) return onResult(emptyMap())
        withConnection(onUnavailable = { onResult(null) }) {
            val products = skus.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
            }
            billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, details ->
                onResult(if (result.responseCode == BillingClient.BillingResponseCode.OK) details.productDetailsList.associateBy { it.productId } else null)
            }
        }
    }

    override fun onCleared() {
        billingClient.endConnection()
    }
}
