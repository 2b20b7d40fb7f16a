/*
 * Builds the onboarding pager screen from fixed, hard-coded state, with no view model or data
 * source behind it. A two-page pager state, an auto-subscribe page payload, a footer configuration
 * and empty region and selector states all go into one PagerScreen call. Every list is empty, the
 * data is marked as loading, and the callbacks do nothing, so the screen shows this fixed
 * snapshot.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.data.purchase.domain.model.PurchaseTemplateType
import com.galrotra.data.purchase.impl.config.BreakdownTreatment
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.onboarding.data.OnboardingNotificationPermissionUIConfig
import com.galrotra.galrotra.onboarding.data.OnboardingPreferredStateConfig
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig
import com.galrotra.galrotra.onboarding.usecase.PrimaryButtonConfig
import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeState
import com.galrotra.galrotra.purchase.ui.viewmodel.CompareProductsViewModel
import kotlinx.collections.immutable.toImmutableList

/**
 * Has no parameters, so callers cannot change any of the values below.
 */
@Composable
fun OnboardingPagerScreenContent() {
    // The page-count lambda always returns 2, independent of the empty onboardingPages list passed
    // further down; the pager state survives recomposition through remember.
    val state = rememberPagerState { 2 }
    // This is created without remember, so every recomposition builds a fresh AutoSubscribeState
    // and hands it to the auto-subscribe page data.
    val autoSubState = AutoSubscribeState()
    // The pager state and the server-driven selector state are passed by position, so they must
    // stay in PagerScreen's parameter order. The auto-subscribe price is hidden,
    // isLoadingOnboardingData is true, and no SKU is selected.
    PagerScreen(footerWithButtonsState = OnboardingFooterWithButtonsState(
        primaryButtonConfig = PrimaryButtonConfig(text = "Next"),
        tertiarySecondaryButton = SecondaryButtonConfig("Skip", SecondaryButtonConfig.Companion.SecondaryButtonPosition.LOWER),
        showAutoSubScribePrice = false,
    ), state, onboardingPages = emptyList(), autoSubData = OnboardingAutoSubPageData(
        pageButtonText = "How Your Trial Works",
        autoSubscribeState = autoSubState,
        provinceSelectorDescription = "Terms and Conditions",
        resendButtonText = "Privacy Policy",
        compareProductsUiState = CompareProductsViewModel.CompareBenefits(false),
        autoSubscribeComparisonSuccess = false,
        isNetworkError = false,
        skuIds = emptyList(),
        isRestorePurchasesSuccess = false,
        expiredOn = null,
        isLoadingOnboardingData = true,
        breakdownTreatment = BreakdownTreatment.PERCENTAGE,
        purchaseTemplate = PurchaseTemplate.fromType(PurchaseTemplateType.AUTOSUBSCRIBE_BASE),
        selectedSku = null,
    ), availableStates = emptyList<Nothing>().toImmutableList(), OnboardingServerDrivenSelectorState(null, emptyList(), emptyList<Nothing>().toSet(), false), regionSelectorUIState = StateSelectionScreenState(selectedState = null, states = emptyList(), errorMessage = null, selectedIndex = 0), individualNotificationPermissionUI = OnboardingNotificationPermissionUIConfig(R.string.your_free_trial_has_started, R.string.get_notified), locationConsentPageStateMappingConfig = OnboardingPreferredStateConfig.DEFAULT_IF_NETWORK_ERROR,
        onSkipClick = {}, onRestorePurchasesSuccessDismissed = {})
}
