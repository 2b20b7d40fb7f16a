package com.galrotra.galrotra.onboarding.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.account.profile.ProfileViewModel
import com.galrotra.galrotra.onboarding.viewmodels.OnboardingViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.CompareProductsViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.ProductsViewModel
import com.galrotra.galrotra.sync.AccountProcessingState
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.ui.utils.getActivity
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest

val ONBOARDING_FOOTER_MIN_HEIGHT = 120.dp
val ONBOARDING_MAX_CONTENT_WIDTH = 480.dp
/**
 * The scrim is darkest at the top (0.7), lightest near the bottom (0.15), then darkens again to
 * 0.35 at the edge.
 */
val customerReviewScrim = Brush.verticalGradient(
    colors = listOf(
        Color.Black.copy(alpha = 0.7f),
        Color.Black.copy(alpha = 0.35f),
        Color.Black.copy(alpha = 0.15f),
        Color.Black.copy(alpha = 0.35f)
    )
)

/**
 * Every view model defaults to the hosting activity as its owner, so these instances are shared
 * with anything else in that activity scoped the same way. Composing outside an activity fails
 * with an error, and a non-AppCompatActivity host fails the cast.
 */
@Composable
fun OnboardingPagerScreen(
    autoSubscribeViewModel: AutoSubscribeViewModel = viewModel(
        LocalContext.current.let { context ->
            remember(context) { context.getActivity() ?: error("Can't find activity") }
        } as AppCompatActivity,
    ),
    billingViewModel: BillingViewModel = viewModel(
        LocalContext.current.let { context ->
            remember(context) { context.getActivity() ?: error("Can't find activity") }
        } as AppCompatActivity,
    ),
    compareProductsViewModel: CompareProductsViewModel = viewModel(
        LocalContext.current.let { context ->
            remember(context) { context.getActivity() ?: error("Can't find activity") }
        } as AppCompatActivity,
    ),
    onboardingViewModel: OnboardingViewModel = viewModel(
        LocalContext.current.let { context ->
            remember(context) { context.getActivity() ?: error("Can't find activity") }
        } as AppCompatActivity,
    ),
    productsViewModel: ProductsViewModel = viewModel(
        LocalContext.current.let { context ->
            remember(context) { context.getActivity() ?: error("Can't find activity") }
        } as AppCompatActivity,
    ),
    profileViewModel: ProfileViewModel = viewModel(
        LocalContext.current.let { context ->
            remember(context) { context.getActivity() ?: error("Can't find activity") }
        } as AppCompatActivity,
    ),
    synchronizer: Synchronizer
) {
    val autoSubscribeState by autoSubscribeViewModel.autoSubscribeState.collectAsStateWithLifecycle()
    val billingState by billingViewModel.purchaseError.collectAsStateWithLifecycle()
    val commonButtonsState by onboardingViewModel.commonButtonsState.collectAsStateWithLifecycle()
    val purchaseLoading by billingViewModel.purchaseLoading.collectAsStateWithLifecycle()
    val hasOnboardingPages by onboardingViewModel.hasOnboardingPages.collectAsStateWithLifecycle()
    val compareBenefitsFeatureFlag by compareProductsViewModel.compareBenefitsState.collectAsStateWithLifecycle()
    val profileSelectedActivity by profileViewModel.selectedActivityList.collectAsStateWithLifecycle()
    // The immutable copy is rebuilt only when the selected list changes.
    val immutableSelectedActivities = remember(profileSelectedActivity) { profileSelectedActivity.toImmutableList() }
    val selectedActivities by productsViewModel.selectedActivities.collectAsStateWithLifecycle()
    val serverDrivenListSelectorState by onboardingViewModel.serverDrivenSelectorState.collectAsStateWithLifecycle()
    val showSocialProof by productsViewModel.showSocialProof.collectAsStateWithLifecycle()
    val seeMorePlans by productsViewModel.seeMorePlans.collectAsStateWithLifecycle()
    val notExtendedPaywallExperience = !onboardingViewModel.isExtendedPaywallExperience()
    val stateSelectorScreenState = onboardingViewModel.onboardingStateSelectorScreenState.collectAsStateWithLifecycle()
    val accountProcessingState = synchronizer.accountProcessing.collectAsStateWithLifecycle()
    val isVerticalTrialExperience by productsViewModel.verticalTrialEnabled.collectAsStateWithLifecycle()
    // These sources need an explicit initial value, so null means nothing has been emitted yet,
    // not a false flag.
    val showOnboardingPriceBreakdown by productsViewModel.showOnboardingPriceBreakdown.collectAsStateWithLifecycle(initialValue = null)
    val isTemplateFlow by productsViewModel.templateFlow.collectAsStateWithLifecycle(initialValue = null)
    val isStripeEnabled by productsViewModel.stripePurchaseOnboardingEnabled.collectAsStateWithLifecycle()
    val onboardingPreferredStateScreenConfig by onboardingViewModel.onboardingPreferredState.collectAsStateWithLifecycle()
    val notificationPermissionUIConfig by onboardingViewModel.notificationScreenState.collectAsStateWithLifecycle()
    val dismissOnboarding by onboardingViewModel.dismissOnboarding.collectAsStateWithLifecycle()
    val onboardingPurchaseScreenConfig by productsViewModel.onboardingPurchaseScreenConfig.collectAsStateWithLifecycle(initialValue = null)
    val progressivePlanComparisonConfig by productsViewModel.progressivePlanComparisonConfig.collectAsStateWithLifecycle(initialValue = null)

    HandleLocationPermissions(onboardingViewModel.launchLocationPermissionRequest,
        onLocationPermissionResult = remember(onboardingViewModel) { { result ->
            result.handleLocationResult(onboardingViewModel)
        } },
    )
    HandleNotificationsPermissions(onboardingViewModel.launchNotificationPermission,
        onNotificationPermissionResult = remember(onboardingViewModel) { { result ->
            result.handleNotificationResult(onboardingViewModel)
        } },
    )
    // Keyed on Unit, so collection lasts as long as the screen. A new emission cancels a purchase
    // start still in progress.
    LaunchedEffect(Unit) {
        onboardingViewModel.startPurchaseFlow.collectLatest {
            startPurchaseCollected(autoSubscribeViewModel, it)
        }
    }

    LaunchedEffect(Unit) {
        onboardingViewModel.startStripePurchaseFlow.collectLatest {
            startStripePurchaseCollected(autoSubscribeViewModel, it)
        }
    }

    // Callbacks are remembered per view model so PagerScreen gets equal lambdas across
    // recompositions.
    val onDismissError = remember(billingViewModel) { billingViewModel::dismissError }
    // The purchase UI counts as loading while either a billing purchase or account processing is
    // in flight.
    val autoSubOnboardingData = getAutoSubOnboardingData(
        isVerticalTrialExperience,
        autoSubscribeState,
        compareBenefitsFeatureFlag,
        showSocialProof,
        selectedActivities,
        purchaseLoading || accountProcessingState.value == AccountProcessingState.LOADING,
        billingState,
        notExtendedPaywallExperience,
        showOnboardingPriceBreakdown,
        isTemplateFlow,
        seeMorePlans,
        isStripeEnabled,
        autoSubscribeState.hasStripeUrl,
        onboardingPurchaseScreenConfig,
        onDismissError,
    )

    val pages = hasOnboardingPages?.pages ?: emptyList()
    // The count lambda reads pages on each call, so the pager follows the list. A null pages
    // source gives zero pages.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val currentPage = pagerState.currentPage
    // Re-runs on every page change, but only landing on the first page resets the button state,
    // including returning to it.
    LaunchedEffect(currentPage) {
        if (pagerState.currentPage == 0) {
            onboardingViewModel.initButtonState()
        }
    }

    // Runs once per composition. The page is read before anything suspends, then restored only if
    // it still falls inside the page list, because pages may have shrunk or still be empty. After
    // that it collects page-advance requests for the lifetime of the screen.
    LaunchedEffect(Unit) {
        val settlePage = pagerState.currentPage
        onboardingViewModel.sendStepViewedEvent()
        if (settlePage < pages.size) {
            pagerState.scrollToPage(settlePage)
        }
        // collectLatest drops an unfinished advance if a newer request arrives.
        onboardingViewModel.advancePage.collectLatest {
            onboardingViewModel.onAdvancePageCollected(pagerState)
        }
    }

    // Keyed on the page count too, so a change to the page list re-reports the current page. An
    // empty list or an out-of-range index reports nothing.
    LaunchedEffect(currentPage, pages.size) {
        if (pages.isEmpty() || pagerState.currentPage >= pages.size) return@LaunchedEffect
        onboardingViewModel.onPageChanged(pagerState.currentPage)
    }

    val context = LocalContext.current
    // primaryClick is keyed on pages and commonButtonsState, so a click never acts on a stale page
    // list or button state. showDismissButton is true unless dismissOnboarding is exactly true, so
    // null still shows it.
    PagerScreen(
        footerState = commonButtonsState,
        pagerState = pagerState,
        pages = pages,
        autoSubOnboardingData = autoSubOnboardingData,
        immutableSelectedActivities = immutableSelectedActivities,
        serverDrivenSelectorState = serverDrivenListSelectorState,
        stateSelectorValue = stateSelectorScreenState.value,
        notificationConfig = notificationPermissionUIConfig,
        preferredStateConfig = onboardingPreferredStateScreenConfig,
        progressivePlanConfig = progressivePlanComparisonConfig,
        showDismissButton = dismissOnboarding != true,
        backgroundConfig = remember(onboardingViewModel) { onboardingViewModel::getBackgroundConfigForPage },
        autoSubscribeViewModel = autoSubscribeViewModel,
        educationConfig = remember(onboardingViewModel) { onboardingViewModel::getEducationConfigForPage },
        locationPromptConfig = remember(onboardingViewModel) { onboardingViewModel::getLocationPromptConfigForPage },
        timelineConfig = remember(onboardingViewModel) { onboardingViewModel::getTimelineConfigForPage },
        activitySelected = remember(profileViewModel) { { profileViewModel.onActivitySelected(it) } },
        featureSelected = remember(onboardingViewModel) { { onboardingViewModel.onFeatureSelected(it) } },
        stringSelected = remember(onboardingViewModel) { { onboardingViewModel.onStringSelected(it) } },
        regionSelected = remember(onboardingViewModel) { { onboardingViewModel.onRegionSelected(it) } },
        primaryClick = remember(pages, pagerState, onboardingViewModel, context, commonButtonsState) { { pagerState.onPrimaryClick(pages, onboardingViewModel, context, commonButtonsState) } },
        secondaryClick = remember(pages, pagerState, onboardingViewModel) { { pagerState.onSecondaryClick(pages, onboardingViewModel) } },
        closeClick = remember(onboardingViewModel) { { onboardingViewModel.onCloseClick() } },
        stringAction = remember(onboardingViewModel) { { onboardingViewModel.onStringAction(it) } },
        dismissClick = remember(onboardingViewModel) { { onboardingViewModel.onDismissAction() } },
        preferredStateSelected = remember(onboardingViewModel) { onboardingViewModel::onPreferredStateSelected },
    )
}
