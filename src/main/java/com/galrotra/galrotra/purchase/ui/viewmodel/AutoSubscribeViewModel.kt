/*
 * Backs an auto-subscribe purchase screen by exposing the auto-subscribe state and vertical-trial
 * flag as state flows and routing product selection and purchase through the auto-subscribe use
 * case. On creation it starts the experiment fetches and feeds every vertical-trial value into the
 * use case. Selection runs from the setSelectedSku override, which may send analytics, into
 * setSelectedProductFromSku. startPurchase then either buys the SKU already selected in the base
 * class or builds purchase data from the selected store info. Exit and scroll callbacks add
 * auto-subscribe analytics events to the base behaviour.
 */
package com.galrotra.galrotra.purchase.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.data.purchase.domain.model.BasePurchaseData
import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.purchase.domain.usecase.AutoSubscribeStateUseCase
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.core.coroutines.IODispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class AutoSubscribeViewModel @Inject constructor(
    val autoSubscribeStateUseCase: AutoSubscribeStateUseCase,
    val experimentsRepo: PurchaseExperimentsRepository,
    val send: SendAnalyticsEventUseCase,
    @IODispatcher val ioDispatcher: CoroutineDispatcher,
) : BasePurchaseViewModel() {
    val autoSubscribeState: StateFlow<AutoSubscribeState> =
        autoSubscribeStateUseCase.autoSubscribeState

    val verticalTrialEnabled: StateFlow<Boolean> = experimentsRepo.verticalTrialEnabled

    init {
        // The four child coroutines run concurrently under one parent in viewModelScope, so none
        // of the fetches waits for another. The collector keeps running until the scope is
        // cancelled, pushing every vertical-trial value into the use case.
        viewModelScope.launch {
            launch { experimentsRepo.fetchVerticalTrial() }
            launch { experimentsRepo.fetchFullAutosubscribe() }
            launch { experimentsRepo.fetchAsTransparency() }
            launch {
                experimentsRepo.verticalTrialEnabled
                    .collect { autoSubscribeStateUseCase.updateVerticalTrialEnabled(it) }
            }
        }
    }

    fun updateProductsState(
        products: List<Product>,
        template: Flow<PurchaseTemplate>,
    ) {
        viewModelScope.launch {
            // The update runs in a coroutine, so the state flow reflects the new products only
            // after it completes, not when this call returns.
            autoSubscribeStateUseCase.updateProducts(products, template)
        }
    }

    fun setSelectedProductFromSku(
        sku: String,
        selectedIndex: Int?,
    ) {
        viewModelScope.launch {
            // A null index becomes 0, which selects the first store info of the product.
            autoSubscribeStateUseCase.updateSelectedProduct(sku, selectedIndex ?: 0)
        }
    }

    fun startPurchase() {
        // A product already selected in the base class takes priority; otherwise the purchase is
        // derived from the auto-subscribe state.
        if (selectedProduct.value != null) {
            purchaseSeletedSku()
        } else {
            val selectedProduct =
                autoSubscribeState.value.selectedProduct
            // getOrNull yields null for an out-of-range index, so with two store infos and index 2
            // nothing is purchased and the call does nothing.
            val selectedProductDetails = selectedProduct?.storeInfos?.getOrNull(selectedProduct.selectedProductIndex)

            selectedProductDetails?.let {
                val sku = it.sku
                val level = it.level
                val term = it.term

                // handleVerticalSpecificBehavior decides which of the four lambdas runs, and that
                // decides the vertical sent with the purchase.
                val selectedVertical: Subscription.Vertical =
                    handleVerticalSpecificBehavior(
                        hunt = { Subscription.Vertical.Hunt },
                        offroad = { Subscription.Vertical.Offroad },
                        backcountry = { Subscription.Vertical.Backcountry },
                        fish = { Subscription.Vertical.Fish },
                    )

                setSelectedSkuAndPurchase(
                    BasePurchaseData(
                        sku,
                        term,
                        level,
                        selectedVertical,
                        isDeferredPaymentMethod = it.isDeferredPayment,
                    ),
                )
            }
        }
    }

    fun startStripePurchase() {
        val selectedProduct = autoSubscribeState.value.selectedProduct
        // Only the first store info is read, whatever selectedProductIndex is; if there is no URL
        // the call does nothing.
        val url = selectedProduct?.storeInfos?.firstOrNull()?.stripePurchaseURL

        url?.let {
            onStripePurchaseSelected(it)
        }
    }

    override fun setSelectedSku(
        purchaseData: BasePurchaseData,
        selectedIndex: Int?,
        sendAnalyticsEvent: Boolean,
    ) {
        // The event carries the tracking parameters of the level and the term. The selection
        // itself is forwarded whether or not the event is sent.
        if (sendAnalyticsEvent) {
            send.invoke(
                AnalyticsEvent.ProductSelected(
                    purchaseData.level.toTrackingParam(),
                    purchaseData.term.toTrackingParam(),
                ),
            )
        }
        Timber.tag("Purchase").d("%s%s", "sku${purchaseData.sku}level", purchaseData.level)
        setSelectedProductFromSku(purchaseData.sku, selectedIndex)
    }

    override fun onTermsAndConditionsSelected() {
        // The exit event is sent before the base handling runs, with no product attached.
        sendExitedEvent(AnalyticsEvent.GetMembershipExited.ExitAction.Terms)
        super.onTermsAndConditionsSelected()
    }

    override fun onPrivacyPolicySelected() {
        sendExitedEvent(AnalyticsEvent.GetMembershipExited.ExitAction.Privacy)
        super.onPrivacyPolicySelected()
    }

    fun sendExitedEvent(
        exitAction: AnalyticsEvent.GetMembershipExited.ExitAction,
        product: String? = null,
    ) {
        send.invoke(
            AnalyticsEvent.AutoSubscribeExited(
                exitAction = exitAction,
                product = product,
            ),
        )
    }

    override fun onViewScrolled() {
        super.onViewScrolled()
        // The scroll event is sent after the base class has handled the scroll.
        send.invoke(
            AnalyticsEvent.AutoSubscribeScrolled,
        )
    }

    override fun onProductsScrolled() {
        super.onViewScrolled()
        send.invoke(
            AnalyticsEvent.AutoSubscribeProductsScrolled,
        )
    }
}
