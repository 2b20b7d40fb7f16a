package com.galrotra.galrotra.purchase.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.purchase.data.repository.ProductsRepository
import com.galrotra.supergraph.type.SubscriptionOfferingFilter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.data.purchase.impl.config.BreakdownTreatment
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.onboarding.data.OnboardingPurchaseScreenConfig
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import android.content.Context
import androidx.preference.PreferenceManager
import com.apollographql.apollo.api.Optional
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.supergraph.type.SubscriptionOfferingPromptLocation
import dagger.hilt.android.qualifiers.ApplicationContext
import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.android.billingclient.api.Purchase
import com.squareup.moshi.Moshi

/** The products a purchase screen offers, for the offering filter it sets. */
@HiltViewModel
class ProductsViewModel @Inject constructor(
    val productsRepository: ProductsRepository,
    val send: SendAnalyticsEventUseCase,
    experimentsRepository: PurchaseExperimentsRepository,
    profileRepository: ProfileRepository,
    @ApplicationContext context: Context,
    private val viewerRepository: ViewerRepository,
    val moshi: Moshi,
) : ViewModel() {

    val productsState = productsRepository.state

    /** The products offered (empty until loaded). */
    val productList: Flow<List<Product>> = productsState.map { (it as? PurchaseState.Success)?.data?.productList.orEmpty() }

    /** The template the offering asks its purchase page to use. */
    val templateFlow: Flow<PurchaseTemplate> = productsState.mapNotNull { (it as? PurchaseState.Success)?.data?.purchaseTemplate }

    val verticalTrialEnabled: StateFlow<Boolean> = experimentsRepository.verticalTrialEnabled

    /** The activities the user picked in onboarding. */
    val selectedActivities: StateFlow<List<String>> = profileRepository.selectedActivitiesToStore

    // The onboarding paywall's experiments (social proof, more plans, web purchase, price breakdown, templates, screen and
    // comparison configs): none is bound in this build, so each stays off
    val showSocialProof: StateFlow<Boolean> = MutableStateFlow(false)
    val seeMorePlans: StateFlow<Boolean> = MutableStateFlow(false)
    val stripePurchaseOnboardingEnabled: StateFlow<Boolean> = MutableStateFlow(false)
    val showOnboardingPriceBreakdown: Flow<BreakdownTreatment?> = flowOf(null)
    val onboardingPurchaseScreenConfig: Flow<OnboardingPurchaseScreenConfig?> = flowOf(null)
    val progressivePlanComparisonConfig: Flow<ProgressivePlanComparisonConfig?> = flowOf(null)

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** Whether the server makes a startup offer (its STARTUP offerings) to this basic member, not yet shown it. */
    val hasStartupOffer: Flow<Boolean> = flow {
        emit(viewerRepository.subscription.isBasic() && !preferences.getBoolean(PREF_STARTUP_OFFER_DISPLAYED, false) &&
            productsRepository.hasProducts(SubscriptionOfferingFilter(promptLocation = Optional.present(SubscriptionOfferingPromptLocation.STARTUP))))
    }

    /** True when the startup offer is to be shown: its experiment is on and [hasStartupOffer]. */
    val startupOfferEvents: Flow<Boolean> = flow { emit(experimentsRepository.fetchStartupOfferEnabled()) }
        .transformLatest { emitLatestStartupOffer(this@ProductsViewModel, it) }

    private val _mapInitComplete = MutableStateFlow(false)

    /** True once the main screen's map is ready (the startup offer waits for it). */
    val mapInitComplete: StateFlow<Boolean> = _mapInitComplete

    fun setMapInitComplete() {
        _mapInitComplete.value = true
    }

    /** The startup offer is made once. */
    fun startupOfferDisplayed() {
        preferences.edit().putBoolean(PREF_STARTUP_OFFER_DISPLAYED, true).apply()
    }

    /** Whether the offered autosubscribe plans may be shown (see [isEligibleForAutosub]). */
    fun setAutosubEligibility(isEligible: Boolean) {
        productsRepository.setAutosubEligibility(isEligible)
    }

    /** Autosubscribe is for a member whose store purchases hold none of the offered autosubscribe plans. */
    fun isEligibleForAutosub(purchases: List<Purchase>, products: List<Product>): Boolean {
        val autosubSkus = products.filter { it.isAutosubscribe }.flatMap { product -> product.storeInfos.map { it.sku } }.toSet()
        return purchases.none { purchase -> purchase.products.any { it in autosubSkus } }
    }

    fun setOfferingFilter(filter: SubscriptionOfferingFilter) {
        viewModelScope.launch { updateProductsStateFlow(this@ProductsViewModel, filter) }
    }

    private companion object {
        const val PREF_STARTUP_OFFER_DISPLAYED = "startup_offer_displayed"
    }
}
