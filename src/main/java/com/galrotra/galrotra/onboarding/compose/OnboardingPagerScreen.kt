/*
 * Builds the onboarding flow. OnboardingPagerScreen collects state from six view models scoped to
 * the activity and from the synchronizer, wires up their events, and passes the result to
 * PagerScreen. PagerScreen stacks per-page backgrounds that fade into each other, a
 * HorizontalPager the user cannot swipe, an optional top secondary button and an animated footer.
 * Pages move only when the view model emits on advancePage, and page changes are reported back
 * through onPageChanged. Location and notification requests arrive as SharedFlow emissions that
 * open the system dialogs; each answer is reported to the view model, which then advances a page.
 * The remaining composables build the footer buttons, badge and backgrounds from
 * OnboardingFooterWithButtonsState and the page configs.
 */
package com.galrotra.galrotra.onboarding.compose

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
import android.Manifest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import android.content.Context
import androidx.core.content.edit
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import com.galrotra.galrotra.account.profile.ActivityOfInterest
import com.galrotra.galrotra.onboarding.data.OnboardingBackgroundConfig
import com.galrotra.galrotra.onboarding.data.OnboardingNotificationPermissionUIConfig
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.galrotra.onboarding.data.OnboardingPreferredStateConfig
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener
import com.galrotra.galrotra.purchase.ui.viewmodel.RegionSelectorItem
import com.galrotra.supergraph.OnboardingResponseQuery
import kotlin.math.absoluteValue
import kotlinx.collections.immutable.ImmutableList
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galrotra.galrotra.onboarding.data.StateSelectionBadgeState
import android.os.Build
import android.widget.Toast
import androidx.compose.material3.TextButton
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import androidx.compose.foundation.layout.ColumnScope
import com.galrotra.galrotra.onboarding.usecase.PrimaryButtonConfig
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import androidx.compose.foundation.Image
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.data.purchase.impl.config.BreakdownTreatment
import com.galrotra.feature.purchase.R as FeaturePurchaseR
import com.galrotra.galrotra.onboarding.data.OnboardingPurchaseScreenConfig
import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeState

/**
 * Minimum footer height. It is reused as the bottom padding in OnboardingLazyPageContent, the
 * trailing spacer in OnboardingScrollablePageContent and the footer's own heightIn, so page
 * content ends where a footer of this height begins.
 */
val ONBOARDING_FOOTER_MIN_HEIGHT = 120.dp
/**
 * Width cap for the pager and for the top secondary-button row. On wide screens both stay in a
 * centered 480 dp column, while the backgrounds behind them still fill the full width.
 */
val ONBOARDING_MAX_CONTENT_WIDTH = 480.dp
/**
 * Four black stops spread evenly from top to bottom: 70% at the top, 35% a third of the way down,
 * 15% at two thirds and 35% again at the bottom. OnboardingBackground draws it over customer
 * review pages after the image.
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
 * with anything else in that activity scoped the same way. Composing outside an AppCompatActivity
 * fails with an error.
 */
@Composable
fun OnboardingPagerScreen(
    autoSubscribeViewModel: AutoSubscribeViewModel = viewModel(
        LocalContext.current.let { context ->
            remember(context) { context.getActivity() ?: error("Can't find activity") }
        },
    ),
    billingViewModel: BillingViewModel = viewModel(
        LocalContext.current.let { context ->
            remember(context) { context.getActivity() ?: error("Can't find activity") }
        },
    ),
    compareProductsViewModel: CompareProductsViewModel = viewModel(
        LocalContext.current.let { context ->
            remember(context) { context.getActivity() ?: error("Can't find activity") }
        },
    ),
    onboardingViewModel: OnboardingViewModel = viewModel(
        LocalContext.current.let { context ->
            remember(context) { context.getActivity() ?: error("Can't find activity") }
        },
    ),
    productsViewModel: ProductsViewModel = viewModel(
        LocalContext.current.let { context ->
            remember(context) { context.getActivity() ?: error("Can't find activity") }
        },
    ),
    profileViewModel: ProfileViewModel = viewModel(
        LocalContext.current.let { context ->
            remember(context) { context.getActivity() ?: error("Can't find activity") }
        },
    ),
    synchronizer: Synchronizer
) {
    // Each flow is collected with collectAsStateWithLifecycle, which by default pauses while the
    // lifecycle is below STARTED and resumes with the latest value. Any change recomposes this
    // function and rebuilds what is passed to PagerScreen.
    val autoSubscribeState by autoSubscribeViewModel.autoSubscribeState.collectAsStateWithLifecycle()
    val billingState by billingViewModel.purchaseError.collectAsStateWithLifecycle()
    val commonButtonsState by onboardingViewModel.commonButtonsState.collectAsStateWithLifecycle()
    val purchaseLoading by billingViewModel.purchaseLoading.collectAsStateWithLifecycle()
    val hasOnboardingPages by onboardingViewModel.hasOnboardingPages.collectAsStateWithLifecycle()
    // Collected here only to be passed on unchanged into getAutoSubOnboardingData.
    val compareBenefitsFeatureFlag by compareProductsViewModel.compareBenefitsState.collectAsStateWithLifecycle()
    val profileSelectedActivity by profileViewModel.selectedActivityList.collectAsStateWithLifecycle()
    // The immutable copy is rebuilt only when the profile list changes, so PagerScreen receives
    // the same ImmutableList instance across unrelated recompositions.
    val immutableSelectedActivities = remember(profileSelectedActivity) { profileSelectedActivity.toImmutableList() }
    val selectedActivities by productsViewModel.selectedActivities.collectAsStateWithLifecycle()
    val serverDrivenListSelectorState by onboardingViewModel.serverDrivenSelectorState.collectAsStateWithLifecycle()
    val showSocialProof by productsViewModel.showSocialProof.collectAsStateWithLifecycle()
    val seeMorePlans by productsViewModel.seeMorePlans.collectAsStateWithLifecycle()
    // Read directly on each recomposition rather than collected from a flow, then inverted before
    // it is handed to getAutoSubOnboardingData.
    val notExtendedPaywallExperience = !onboardingViewModel.isExtendedPaywallExperience()
    // Kept as State objects rather than delegated values. stateSelectorScreenState is read through
    // .value when PagerScreen is called, and accountProcessingState when the loading flag is
    // computed.
    val stateSelectorScreenState = onboardingViewModel.onboardingStateSelectorScreenState.collectAsStateWithLifecycle()
    val accountProcessingState = synchronizer.accountProcessing.collectAsStateWithLifecycle()
    // The flows from here to the end of this block feed getAutoSubOnboardingData, except the
    // preferred-state, notification, dismiss and plan comparison values, which go to PagerScreen.
    val isVerticalTrialExperience by productsViewModel.verticalTrialEnabled.collectAsStateWithLifecycle()
    // These are collected with an explicit null initial value, so they stay null until their flows
    // first emit, and everything downstream must accept null.
    val showOnboardingPriceBreakdown by productsViewModel.showOnboardingPriceBreakdown.collectAsStateWithLifecycle(initialValue = null)
    val isTemplateFlow by productsViewModel.templateFlow.collectAsStateWithLifecycle(initialValue = null)
    val isStripeEnabled by productsViewModel.stripePurchaseOnboardingEnabled.collectAsStateWithLifecycle()
    val onboardingPreferredStateScreenConfig by onboardingViewModel.onboardingPreferredState.collectAsStateWithLifecycle()
    val notificationPermissionUIConfig by onboardingViewModel.notificationScreenState.collectAsStateWithLifecycle()
    // Only an explicit true hides the page backgrounds through showPageBackgrounds, so backgrounds
    // are drawn both while this is null and when it is false.
    val dismissOnboarding by onboardingViewModel.dismissOnboarding.collectAsStateWithLifecycle(initialValue = null)
    val onboardingPurchaseScreenConfig by productsViewModel.onboardingPurchaseScreenConfig.collectAsStateWithLifecycle(initialValue = null)
    val progressivePlanComparisonConfig by productsViewModel.progressivePlanComparisonConfig.collectAsStateWithLifecycle(initialValue = null)

    // The result lambda is remembered per view model, so HandleLocationPermissions keeps one
    // instance and its own remembered onResult is not rebuilt on every recomposition.
    HandleLocationPermissions(onboardingViewModel.launchLocationPermissionRequest,
        onLocationPermissionResult = remember(onboardingViewModel) { { result ->
            onLocationPermissionResult(onboardingViewModel, result)
        } },
    )
    // The same wiring for notifications: the view model emits into launchNotificationPermission,
    // and onNotificationPermissionResult turns the answer into view model calls and a page
    // advance.
    HandleNotificationsPermissions(onboardingViewModel.launchNotificationPermission,
        onNotificationPermissionResult = remember(onboardingViewModel) { { result ->
            onNotificationPermissionResult(onboardingViewModel, result)
        } },
    )
    // Keyed on Unit, so the collection starts once and runs for as long as this composable stays
    // in composition. With collectLatest, a new emission cancels a previous handler that is still
    // running.
    LaunchedEffect(Unit) {
        onboardingViewModel.startPurchaseFlow.collectLatest {
            startPurchaseFromOnboarding(autoSubscribeViewModel)
        }
    }

    // A separate collector for the Stripe path, which hands autoSubscribeViewModel to
    // startStripePurchaseFromOnboarding instead.
    LaunchedEffect(Unit) {
        onboardingViewModel.startStripePurchaseFlow.collectLatest {
            startStripePurchaseFromOnboarding(autoSubscribeViewModel)
        }
    }

    // The bound reference is remembered, so the dismiss callback keeps one identity while the
    // billing view model stays the same.
    val onDismissError = remember(billingViewModel) { billingViewModel::dismissError }
    // Rebuilt on every recomposition from the collected values. The loading argument is true when
    // billing reports a purchase in progress or the synchronizer reports
    // AccountProcessingState.LOADING.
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

    // While the page response is null the list is empty. PagerScreen then shows its loading
    // spinner, and the page-change effect below returns early.
    val pages = hasOnboardingPages?.pages ?: emptyList()
    // The page count is passed as a lambda, so the pager reads pages.size when it needs it instead
    // of holding a fixed number.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    // Reading currentPage during composition ties recomposition to page changes, which restarts
    // the effects keyed on it.
    val currentPage = pagerState.currentPage
    // Runs on first composition and after every page change, but re-initializes the buttons only
    // when the pager is on page 0, for example on first display or after returning to the first
    // page.
    LaunchedEffect(currentPage) {
        if (pagerState.currentPage == 0) {
            onboardingViewModel.initButtonState()
        }
    }

    // Runs once. It records a step-viewed event, settles the pager, and then collects advancePage
    // for the life of the composition, passing each emission and the pager state to
    // advanceOnboardingPage.
    LaunchedEffect(Unit) {
        // settlePage and pages both come from the first composition. Scrolling to the current page
        // resets any partial offset to zero. The size check skips that scroll when no pages were
        // loaded yet, and the effect is not restarted when they arrive later.
        val settlePage = pagerState.currentPage
        onboardingViewModel.sendStepViewedEvent()
        if (settlePage < pages.size) {
            pagerState.scrollToPage(settlePage)
        }
        // collectLatest means a newer advance request cancels an older advanceOnboardingPage call
        // if that call is still running.
        onboardingViewModel.advancePage.collectLatest {
            advanceOnboardingPage(it, pagerState, onboardingViewModel)
        }
    }

    // Keyed on both the page and the page count, so it also fires when pages first arrive. The
    // guard drops the call while the list is empty or when the index is past the end, for example
    // currentPage 3 with only 3 pages.
    LaunchedEffect(currentPage, pages.size) {
        if (pages.isEmpty() || pagerState.currentPage >= pages.size) return@LaunchedEffect
        onboardingViewModel.onPageChanged(pagerState.currentPage)
    }

    // Captured for onPrimaryButtonClick, which needs a Context to show the region toast.
    val context = LocalContext.current
    // Each callback is remembered against the objects it captures. onPrimaryButtonClick is also
    // keyed on commonButtonsState, so a new lambda is built whenever the footer state changes and
    // a click always checks the current enabled flag.
    PagerScreen(
        commonButtonsState = commonButtonsState,
        pagerState = pagerState,
        pages = pages,
        onboardingAutoSubPageData = autoSubOnboardingData,
        selectedActivities = immutableSelectedActivities,
        serverDrivenSelectorState = serverDrivenListSelectorState,
        stateSelectorScreenState = stateSelectorScreenState.value,
        notificationScreenConfig = notificationPermissionUIConfig,
        preferredStatesState = onboardingPreferredStateScreenConfig,
        progressivePlanComparisonConfig = progressivePlanComparisonConfig,
        showPageBackgrounds = dismissOnboarding != true,
        backgroundConfigForPage = remember(onboardingViewModel) { onboardingViewModel::getBackgroundConfigForPage },
        purchaseSelectionListener = autoSubscribeViewModel,
        educationScreenConfigForPage = remember(onboardingViewModel) { onboardingViewModel::getEducationConfigForPage },
        locationPromptConfigForPage = remember(onboardingViewModel) { onboardingViewModel::getLocationPromptConfigForPage },
        trialTimelineForPage = remember(onboardingViewModel) { onboardingViewModel::getTimelineConfigForPage },
        onActivitySelected = remember(profileViewModel) { { profileViewModel.onActivitySelected(it) } },
        onFeatureClicked = remember(onboardingViewModel) { { onboardingViewModel.onFeatureSelected(it) } },
        onSelectorOptionClicked = remember(onboardingViewModel) { { onboardingViewModel.onStringSelected(it) } },
        onRegionSelected = remember(onboardingViewModel) { { onboardingViewModel.onRegionSelected(it) } },
        onPrimaryButtonClick = remember(pages, pagerState, onboardingViewModel, context, commonButtonsState) { { onPrimaryButtonClick(pages, pagerState, onboardingViewModel, context, commonButtonsState) } },
        onSecondaryButtonClick = remember(pages, pagerState, onboardingViewModel) { { onSecondaryButtonClick(pages, pagerState, onboardingViewModel) } },
        onPermissionRequested = remember(onboardingViewModel) { { onboardingViewModel.onCloseClick() } },
        onTextEntered = remember(onboardingViewModel) { { onboardingViewModel.onStringAction(it) } },
        onTertiaryButtonClick = remember(onboardingViewModel) { { onboardingViewModel.onDismissAction() } },
        onStateSelected = remember(onboardingViewModel) { onboardingViewModel::onPreferredStateSelected },
    )
}

/**
 * Wraps the footer buttons in one of two containers. With showButtonBackground true it uses a
 * zero-elevation card with rounded top corners and square bottom corners, in the theme's primary
 * background and text colors. Otherwise it uses a plain Box. Both branches render the same
 * OnboardingButtonContent with the same callbacks.
 */
@Composable
fun OnboardingFooterUI(
    modifier: Modifier = Modifier,
    state: OnboardingFooterWithButtonsState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onStripePurchaseClick: () -> Unit,
) {
    // Theme colors and radii are read only in the branch that draws the card.
    if (state.showButtonBackground) {
        val colors = YellowstoneTheme.colors
        val radii = YellowstoneTheme.radii
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(
                topStart = radii.radius50,
                topEnd = radii.radius50,
                bottomStart = 0.dp,
                bottomEnd = 0.dp,
            ),
            colors = CardDefaults.cardColors(
                containerColor = colors.backgroundPrimary,
                contentColor = colors.textPrimary,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            OnboardingButtonContent(
                state = state,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick,
                onStripePurchaseClick = onStripePurchaseClick,
            )
        }
    } else {
        // The caller's modifier goes to the Box unchanged here, while the card branch also adds
        // fillMaxWidth.
        Box(modifier = modifier) {
            OnboardingButtonContent(
                state = state,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick,
                onStripePurchaseClick = onStripePurchaseClick,
            )
        }
    }
}

/**
 * Reserves the footer's minimum height as bottom padding around content that scrolls by itself, so
 * that content stops above the footer area. With no footer the padding is zero.
 */
@Composable
fun OnboardingLazyPageContent(
    footerVisible: Boolean,
    scrollableContent: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = if (footerVisible) {
                    ONBOARDING_FOOTER_MIN_HEIGHT
                } else {
                    0.dp
                },
            ),
    ) {
        scrollableContent()
    }
}

// Shifts a page horizontally by its distance from the pager's current scroll position.
private fun pagerScreenGraphicsLayer(
    pageIndex: Int,
    pagerState: PagerState,
    graphicsLayerScope: GraphicsLayerScope,
) {
    // Example: page 2 while currentPage is 1 with offset fraction 0.25 gives 2 - 1 - 0.25 = 0.75,
    // so the page moves right by three quarters of its own width. The current page with no offset
    // gets 0.
    val pageOffset = (pageIndex - pagerState.currentPage) -
            pagerState.currentPageOffsetFraction
    graphicsLayerScope.translationX = pageOffset * graphicsLayerScope.size.width
}

// Reports the best granted location accuracy; a full denial is also remembered in preferences.
private fun handleLocationPermissionsResult(
    onLocationPermissionResult: (LocationPermissionResult) -> Unit,
    context: Context,
    permissions: Map<String, Boolean>,
) {
    // A permission missing from the result map counts as not granted. An empty map, which the
    // contract returns when the request is cancelled, therefore ends in Denied.
    val fineGranted = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
    val coarseGranted = permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
    // Fine is checked first, so Fine is reported when both are granted. Coarse is reported only
    // when fine was refused, as when the user picks approximate location.
    when {
        fineGranted -> onLocationPermissionResult(LocationPermissionResult.Fine)
        coarseGranted -> onLocationPermissionResult(LocationPermissionResult.Coarse)
        else -> {
            onLocationPermissionResult(LocationPermissionResult.Denied)
            // Only a full denial writes this flag. The core-ktx edit block applies asynchronously
            // by default, and nothing here clears the flag on a later grant.
            context.getDefaultPreferences().edit {
                putBoolean(context.getString(R.string.pref_onboarding_location_permission_denied), true)
            }
        }
    }
}


/**
 * Box children draw in order: the per-page backgrounds at the bottom, the pager above them, then
 * the top secondary button, and the footer last. Most callbacks default to null or to a no-op, and
 * the per-page config lambdas default to empty configs.
 */
@Composable
fun PagerScreen(
    commonButtonsState: OnboardingFooterWithButtonsState,
    pagerState: PagerState,
    pages: List<OnboardingResponseQuery.OnboardingPage>,
    onboardingAutoSubPageData: OnboardingAutoSubPageData,
    selectedActivities: ImmutableList<ActivityOfInterest>,
    serverDrivenSelectorState: OnboardingServerDrivenSelectorState,
    stateSelectorScreenState: StateSelectionScreenState,
    notificationScreenConfig: OnboardingNotificationPermissionUIConfig,
    preferredStatesState: OnboardingPreferredStateConfig,
    progressivePlanComparisonConfig: ProgressivePlanComparisonConfig? = null,
    showPageBackgrounds: Boolean = true,
    backgroundConfigForPage: (Int) -> OnboardingBackgroundConfig = { OnboardingBackgroundConfig() },
    purchaseSelectionListener: PurchaseSelectionListener? = null,
    educationScreenConfigForPage: (Int) -> OnboardingEducationScreenConfig = {
        OnboardingEducationScreenConfig.MediaConfig()
    },
    locationPromptConfigForPage: (Int) -> OnboardingLocationPromptScreenConfig = {
        OnboardingLocationPromptScreenConfig()
    },
    trialTimelineForPage: (Int) -> OnboardingResponseQuery.OnOnboardingTrialTimeline? = { null },
    onActivitySelected: ((ActivityOfInterest) -> Unit)? = null,
    onFeatureClicked: ((OnboardingResponseQuery.Feature) -> Unit)? = null,
    onSelectorOptionClicked: ((String) -> Unit)? = null,
    onRegionSelected: ((RegionSelectorItem) -> Unit)? = null,
    onPrimaryButtonClick: (() -> Unit)? = null,
    onSecondaryButtonClick: (() -> Unit)? = null,
    onPermissionRequested: (() -> Unit)? = null,
    onTextEntered: ((String) -> Unit)? = null,
    onTertiaryButtonClick: (() -> Unit)? = null,
    onStateSelected: (com.galrotra.galrotra.utils.State) -> Unit = {},
) {
    // The outer Box holds the overlays; the inner one holds the loading, background and pager
    // layers, so the overlays align against the full screen.
    Box(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxSize()) {
            // An empty list is the loading state. Only the tagged spinner is shown, and neither
            // the backgrounds nor the HorizontalPager are composed.
            if (pages.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(Modifier.testTag("onboarding_loading_spinner"))
                }
            } else {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    if (showPageBackgrounds) {
                        // Every page's background is composed at once and stacked. Each fades by
                        // its distance from the scroll position, so during a move two neighbouring
                        // backgrounds cross-fade while the rest stay fully transparent. key(index)
                        // ties each page's remembered values to its index.
                        pages.forEachIndexed { index, _ ->
                            key(index) {
                                val page = pages[index]
                                // fromKey can return null for an unknown key; OnboardingBackground
                                // accepts a null type and then draws no base layer.
                                val pageKeyType = remember(page.key) {
                                    OnboardingPageTypes.fromKey(page.key)
                                }
                                // Computed once per page object and reused until that page object
                                // changes.
                                val backgroundConfig = remember(page) { backgroundConfigForPage(index) }
                                // Read on every recomposition so the remember below is re-keyed
                                // when the selection body changes.
                                val analyticsId = page.body?.onOnboardingSelection?.analyticsId
                                // The difficulty selector page always uses the blurred background
                                val forceBlurBackground = remember(pageKeyType, analyticsId) {
                                    pageKeyType == OnboardingPageTypes.ONBOARDING_SELECTOR &&
                                        page.body?.onOnboardingSelection?.analyticsId == "or_difficulty_selector"
                                }
                                // One full-screen layer per page; later pages draw over earlier
                                // ones, so transparency decides which page shows.
                                Box(
                                    Modifier
                                        .fillMaxSize()
                                        .graphicsLayer {
                                            // Fade each page background in and out as the pager scrolls
                                            val offset = (pagerState.currentPage - index) +
                                                pagerState.currentPageOffsetFraction
                                            // The graphicsLayer block reads pager state in the
                                            // draw phase, so scrolling changes alpha without
                                            // recomposition. Example: currentPage 1 with fraction
                                            // 0.3 gives index 1 an offset of 0.3 and alpha 0.7,
                                            // index 2 an offset of -0.7 and alpha 0.3, and index 3
                                            // an offset of -1.7, clamped to alpha 0.
                                            alpha = 1f - offset.absoluteValue.coerceIn(0f, 1f)
                                        }
                                ) {
                                    // forceBlurBackground goes into OnboardingBackground's first
                                    // parameter. When true, that function draws a solid black box
                                    // instead of the page-type layer and image.
                                    OnboardingBackground(
                                        forceBlurBackground,
                                        backgroundConfig,
                                        pageKeyType,
                                        onboardingAutoSubPageData.purchaseTemplate
                                    )
                                }
                            }
                        }
                    }
                    // User swipes are disabled, so pages change only through pager calls made in
                    // code, which here are driven by advancePage. One page beyond the visible one
                    // is composed ahead on each side.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .widthIn(max = ONBOARDING_MAX_CONTENT_WIDTH)
                            .fillMaxSize(),
                        beyondViewportPageCount = 1,
                        userScrollEnabled = false,
                    ) { pageIndex ->
                        OnboardingPagerPage(
                            pageIndex = pageIndex,
                            pages = pages,
                            commonButtonsState = commonButtonsState,
                            pagerState = pagerState,
                            backgroundConfigForPage = backgroundConfigForPage,
                            serverDrivenSelectorState = serverDrivenSelectorState,
                            selectedActivities = selectedActivities,
                            onActivitySelected = onActivitySelected,
                            onboardingAutoSubPageData = onboardingAutoSubPageData,
                            purchaseSelectionListener = purchaseSelectionListener,
                            educationScreenConfigForPage = educationScreenConfigForPage,
                            onPermissionRequested = onPermissionRequested,
                            onTextEntered = onTextEntered,
                            locationPromptConfigForPage = locationPromptConfigForPage,
                            notificationScreenConfig = notificationScreenConfig,
                            onFeatureClicked = onFeatureClicked,
                            preferredStatesState = preferredStatesState,
                            onStateSelected = onStateSelected,
                            progressivePlanComparisonConfig = progressivePlanComparisonConfig,
                            stateSelectorScreenState = stateSelectorScreenState,
                            onSelectorOptionClicked = onSelectorOptionClicked,
                            onRegionSelected = onRegionSelected,
                            trialTimelineForPage = trialTimelineForPage,
                        )
                    }
                }
            }
        }

        // A secondary button placed at the top is drawn here as an overlay instead of in the
        // footer. isUpperRight puts it at the top end; any other upper position puts it at the top
        // start.
        val position = commonButtonsState.secondaryButtonConfig.position
        if (position.isUpper) {
            val alignment = if (position.isUpperRight) Alignment.TopEnd else Alignment.TopStart
            // The outer box is centered and capped at the content width, so the inner alignment
            // puts the button at the corner of that column rather than at the screen edge on wide
            // displays.
            Box(
                Modifier
                    .align(Alignment.TopCenter)
                    .widthIn(max = ONBOARDING_MAX_CONTENT_WIDTH)
                    .fillMaxWidth()
            ) {
                Box(
                    Modifier
                        .align(alignment)
                        .padding(YellowstoneTheme.spacing.spacing200)
                ) {
                    // Turns the nullable callback into a non-null one. The explicit Unit makes the
                    // lambda return Unit rather than Unit?, and with a null callback a tap does
                    // nothing.
                    val onClick = remember(onSecondaryButtonClick) {
                        { onSecondaryButtonClick?.invoke(); Unit }
                    }
                    UpperRightSecondaryButton(commonButtonsState.secondaryButtonConfig, onClick)
                }
            }
        }

        // The footer sits at the bottom above every other layer and animates in and out as
        // displayFooterContent changes. It is the only place the tertiary callback is passed.
        AnimatedVisibility(
            visible = commonButtonsState.displayFooterContent,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            OnboardingFooterWithButtons(
                commonButtonsState,
                onPrimaryButtonClick,
                onSecondaryButtonClick,
                onTertiaryButtonClick
            )
        }
    }
}


/**
 * This composable displays the footer containing the primary and optional secondary buttons.
 *
 * @param state: An instance of the OnboardingFooterWithButtonsState class that is required to configure display of the buttons.
 * @param onPrimaryClick: The function that is called when the primary button is tapped.
 * @param onSecondaryClick: The function that is called for the optional lower secondary button when it is tapped.
 * @param onStripePurchaseClick: The function that is handed to the primary button for the Stripe purchase.
 */
@Composable
fun OnboardingButtonContent(
    state: OnboardingFooterWithButtonsState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onStripePurchaseClick: () -> Unit,
) {
    // Blank or whitespace-only explanation text counts as absent.
    val hasButtonExplanation = !state.primaryButtonConfig.buttonExplanation.isNullOrBlank()
    // The lower secondary button needs both the LOWER position and a non-blank label; for example,
    // a LOWER button with an empty label is not shown.
    val hasLowerSecondaryButton = state.secondaryButtonConfig.position == SecondaryButtonConfig.Companion.SecondaryButtonPosition.LOWER && !state.secondaryButtonConfig.label.isNullOrBlank()
    // Content is centered only when the visible primary button is the sole element. An explanation
    // or a lower secondary button switches to top alignment with extra top padding. This value
    // only picks the Box alignment and the padding; the Column always stacks from the top.
    val verticalArrangement = if (state.primaryButtonConfig.isVisible && !hasButtonExplanation && !hasLowerSecondaryButton) Arrangement.Center else Arrangement.Top
    Box(modifier = Modifier
        .fillMaxWidth()
        .heightIn(ONBOARDING_FOOTER_MIN_HEIGHT)
        .padding(YellowstoneTheme.spacing.spacing100),
        contentAlignment = if (verticalArrangement == Arrangement.Center) Alignment.Center else Alignment.TopCenter) {
        // Top padding is added only in the top-aligned case, so centered content is not pushed
        // down.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (verticalArrangement == Arrangement.Center) 0.dp else YellowstoneTheme.spacing.spacing200),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Column's scope is passed along so the explanation text inside can call
            // ColumnScope.align.
            OnboardingPrimaryButton(
                columnScope = this,
                state = state,
                onPrimaryClick = onPrimaryClick,
                onStripePurchaseClick = onStripePurchaseClick,
            )
            // The label is checked again inside because it is nullable; hasLowerSecondaryButton
            // already made sure it is not blank whenever this is visible.
            AnimatedVisibility(visible = hasLowerSecondaryButton) {
                state.secondaryButtonConfig.label?.let { label ->
                    SecondaryButton(state, label, onSecondaryClick)
                }
            }
            // While the Stripe purchase is shown, the primary button starts the Stripe purchase
            // (see OnboardingPrimaryButton) and this text row calls onPrimaryClick instead.
            if (state.shouldShowStripePurchase) {
                NativePurchaseTextButton(
                    onPrimaryClick = onPrimaryClick,
                )
                // A small gap below the text row, added only together with it.
                Spacer(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing50))
            }
        }
    }
}

/**
 * Handles the calling of [handleLocationPermissionRequest] when a consumer has triggered an event that requested permissions be enabled.
 * Triggers a system dialog requesting the user approve, or deny, location permissions.
 *
 * @param locationPermissionResultFlow flow which emits events from consumers when it should trigger a location request
 * @param onLocationPermissionResult block called when the user has approved or denied a request for Location permissions
 */
@Composable
fun HandleLocationPermissions(
    locationPermissionResultFlow: MutableSharedFlow<Unit>,
    onLocationPermissionResult: (LocationPermissionResult) -> Unit
) {
    // The context is passed into the result handler so that a full denial can be written to the
    // default preferences.
    val context = LocalContext.current
    // The launcher has to be registered during composition. Its onResult is remembered per
    // callback and context, so the same handler object survives recompositions.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        onResult = remember(onLocationPermissionResult, context) {
            { permissions: Map<String, Boolean> ->
                handleLocationPermissionsResult(
                    onLocationPermissionResult = onLocationPermissionResult,
                    context = context,
                    permissions = permissions
                )
            }
        }
    )
    // Collection starts after the first composition and lasts while this composable stays
    // composed. Each emission runs handleLocationPermissionRequest on the launcher.
    LaunchedEffect(Unit) {
        locationPermissionResultFlow.collectLatest {
            launcher.handleLocationPermissionRequest()
        }
    }
}

/**
 * The whole full-width row is the tap target, not just the text. The label and the 14 dp chevron
 * sit centered side by side.
 */
@Composable
fun NativePurchaseTextButton(onPrimaryClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(YellowstoneTheme.spacing.spacing150)
            .clickable(onClick = onPrimaryClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label and the icon description both come from the purchase feature module's
        // resources.
        Text(
            text = stringResource(id = com.galrotra.feature.purchase.R.string.stripe_purchase_button),
            color = YellowstoneTheme.colors.textDim,
            textAlign = TextAlign.Center,
            style = YellowstoneTheme.typography.textBody2
        )
        Spacer(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing50))
        Icon(
            painter = painterResource(id = com.galrotra.ui.R.drawable.ic_onx_chevron_right),
            contentDescription = stringResource(id = com.galrotra.feature.purchase.R.string.chevron_icon_description),
            modifier = Modifier.size(14.dp),
            tint = YellowstoneTheme.colors.iconPrimary,
        )
    }
}

/**
 * Scrolls the whole column. When asked, it appends a spacer of the minimum footer height after the
 * content, so the end of the content can be scrolled above the footer.
 */
@Composable
fun OnboardingScrollablePageContent(
    showFooterSpace: Boolean,
    content: @Composable () -> Unit
) {
    // The spacer is part of the scrolled content, so it only takes space once the user reaches the
    // bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            content()
            if (showFooterSpace) {
                Spacer(modifier = Modifier.height(ONBOARDING_FOOTER_MIN_HEIGHT))
            }
        }
    )
}

/**
 * Draws nothing for a null state. Otherwise it draws a chip with 6 dp rounded corners, a dim
 * prefix string and a bold value.
 */
@Composable
fun StateSelectionBadge(state: StateSelectionBadgeState?) {
    state?.let { badgeState ->
        Row(
            modifier = Modifier
                .background(
                    color = YellowstoneTheme.colors.surfaceSecondary,
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(
                    horizontal = YellowstoneTheme.spacing.spacing100,
                    vertical = YellowstoneTheme.spacing.spacing50
                )
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(badgeState.prefixStringId),
                color = YellowstoneTheme.colors.textDim,
                style = YellowstoneTheme.typography.textMetadata1
            )

            Spacer(modifier = Modifier.width(YellowstoneTheme.spacing.spacing100))

            // Falls back to the suffix text when no states are selected.
            var selectedText = badgeState.selectedStates?.joinToString(", ")
            // Example: selected states A and B show "A, B". An empty or null list shows the suffix
            // string when suffixStringId is set. With no suffix, a null list shows no value text,
            // while an empty list shows an empty bold Text.
            val suffixStringId = badgeState.suffixStringId
            if (selectedText.isNullOrEmpty() && suffixStringId != null) {
                // stringResource is called only on this branch, which is allowed because it is a
                // composable call made inside composition.
                selectedText = stringResource(suffixStringId)
            }
            selectedText
                ?.let {

                    Text(
                        text = it,
                        color = YellowstoneTheme.colors.textDim,
                        style = YellowstoneTheme.typography.textMetadata1Bold
                    )
                }
        }
    }
}

/**
 * Both helpers just return the State's current value; read during composition, that read
 * subscribes the caller to changes.
 */
private fun readPageList(state: State<List<String>>): List<String> = state.value

private fun readSelectorState(
    state: State<OnboardingServerDrivenSelectorState>
): OnboardingServerDrivenSelectorState = state.value

/**
 * The function returns the value of this if expression. A footer with its own background gets the
 * theme's ghost button; otherwise a plain TextButton with a constant-color label and a centered
 * shadow. Both variants are full width with a 48 dp minimum height.
 */
@Composable
fun SecondaryButton(
    state: OnboardingFooterWithButtonsState,
    label: String,
    onClick: () -> Unit
) = if (state.showButtonBackground) {
    YSButtonGhost(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing200,
                vertical = 0.dp
            )
            .heightIn(min = 48.dp),
        text = label,
        onClick = { onClick() }
    )
} else {
    TextButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing200,
                vertical = 0.dp
            )
            .heightIn(min = 48.dp),
        onClick = { onClick() }
    ) {
        Text(
            text = label,
            color = YellowstoneTheme.colors.textConstantPrimary,
            style = YellowstoneTheme.typography.textBody0Bold.copy(
                shadow = Shadow(
                    color = YellowstoneTheme.colors.textConstantSecondary,
                    offset = Offset.Zero,
                    blurRadius = YellowstoneTheme.radii.radius50.value
                )
            )
        )
    }
}

/**
 * The result is reported to analytics with its precision, and the flow then always advances with
 * the "next" action, so denying location does not stop onboarding.
 */
private fun onLocationPermissionResult(
    viewModel: OnboardingViewModel,
    result: LocationPermissionResult
) {
    when (result) {
        LocationPermissionResult.Fine -> viewModel.sendLocationPermissionGrantedEvent(
            AnalyticsEvent.LocationPermissionRequestedEvent.LocationPrecision.FINE
        )

        LocationPermissionResult.Coarse -> viewModel.sendLocationPermissionGrantedEvent(
            AnalyticsEvent.LocationPermissionRequestedEvent.LocationPrecision.COARSE
        )

        LocationPermissionResult.Denied -> viewModel.sendLocationPermissionDeniedEvent()
    }
    viewModel.advanceToNextOnboardingPage(action = "next")
}

/**
 * The same pattern as for location: the answer is reported to the view model as accepted or
 * denied, then the page advances whatever the answer was.
 */
private fun onNotificationPermissionResult(
    viewModel: OnboardingViewModel,
    notificationPermissionResult: NotificationPermissionResult
) {
    when (notificationPermissionResult) {
        NotificationPermissionResult.Granted -> viewModel.notificationsPermissionAccepted()
        NotificationPermissionResult.Denied -> viewModel.notificationsPermissionDenied()
    }
    viewModel.advanceToNextOnboardingPage(action = "next")
}

private fun pageCount(pages: List<OnboardingResponseQuery.OnboardingPage>): Int = pages.size

/**
 * Forwards an activity pick to the profile's preferred activity list.
 */
private fun onActivitySelected(profileViewModel: ProfileViewModel, activity: ActivityOfInterest) {
    profileViewModel.updatePreferredActivityList(activity)
}

private fun onFeatureSelected(viewModel: OnboardingViewModel, feature: OnboardingResponseQuery.Feature) {
    viewModel.onFeatureSelected(feature)
}

private fun onSearch(viewModel: OnboardingViewModel, query: String) {
    viewModel.searchFor(query)
}

/**
 * Region picks are forwarded to onStateSelectV2.
 */
private fun onRegionSelected(viewModel: OnboardingViewModel, region: RegionSelectorItem) {
    viewModel.onStateSelectV2(region)
}

/**
 * Finds the type of the page on screen from its key. A key that maps to no type makes the click do
 * nothing. pages is indexed directly, so the list must be non-empty and the current page within
 * it.
 */
private fun onPrimaryButtonClick(
    pages: List<OnboardingResponseQuery.OnboardingPage>,
    pagerState: PagerState,
    viewModel: OnboardingViewModel,
    context: Context,
    footerState: OnboardingFooterWithButtonsState
) {
    val pageType = OnboardingPageTypes.fromKey(pages[pagerState.currentPage].key)
    if (pageType != null) {
        // An enabled button passes the page type to the view model. A disabled button does nothing
        // on every page except the region selector, where it shows a long toast.
        if (footerState.primaryButtonConfig.isEnabled) {
            viewModel.onPrimaryButtonClicked(pageType)
        } else if (pageType == OnboardingPageTypes.STATE_SELECTOR) {
            // A disabled button on the region page means no region has been picked yet
            Toast.makeText(context, context.getString(R.string.select_your_region), Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * The same lookup as the primary click but with no enabled check, so any known page type is
 * forwarded.
 */
private fun onSecondaryButtonClick(
    pages: List<OnboardingResponseQuery.OnboardingPage>,
    pagerState: PagerState,
    viewModel: OnboardingViewModel
) {
    val pageType = OnboardingPageTypes.fromKey(pages[pagerState.currentPage].key)
    if (pageType != null) {
        viewModel.onSecondaryButtonClicked(pageType)
    }
}

/**
 * Both helpers call advanceToNextOnboardingPage; "next" and "skip" are the action values, and a
 * skip also carries its detail string.
 */
private fun onNext(viewModel: OnboardingViewModel) {
    viewModel.advanceToNextOnboardingPage(action = "next")
}

private fun onSkip(viewModel: OnboardingViewModel, actionDetail: String) {
    viewModel.advanceToNextOnboardingPage(action = "skip", actionDetail = actionDetail)
}

private fun onStripePurchase(viewModel: OnboardingViewModel) {
    viewModel.onStripePurchaseClicked()
}

/**
 * Uses the single-permission contract; its boolean result maps to Granted or Denied for the
 * callback.
 */
@Composable
fun HandleNotificationsPermissions(
    launchNotificationPermissionFlow: MutableSharedFlow<Unit>,
    onNotificationPermissionResult: (NotificationPermissionResult) -> Unit
) {
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { hasPermission ->
            if (hasPermission) {
                onNotificationPermissionResult(NotificationPermissionResult.Granted)
            } else {
                onNotificationPermissionResult(NotificationPermissionResult.Denied)
            }
        }
    )
    LaunchedEffect(Unit) {
        launchNotificationPermissionFlow.collectLatest {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). On older
            // versions the emission is ignored, no dialog opens and no result callback runs, so
            // onNotificationPermissionResult does not advance the page from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

}

// Every education page uses the same default media
private fun educationMediaConfig(page: Int): OnboardingEducationScreenConfig.MediaConfig =
    OnboardingScreenMapper.DEFAULT_EDUCATION_CONFIG

/**
 * Accepts a state and discards it, returning Unit.
 */
private fun ignoreStateChange(state: com.galrotra.galrotra.utils.State) = Unit

// Wraps the content in a forced dark theme when the dark theme is locked.
@Composable
fun HandleDarkThemeLock(
    isDarkThemeLocked: Boolean,
    content: @Composable () -> Unit
) {
    if (isDarkThemeLocked) {
        // Vertical colors are fetched only in the locked branch and passed to the theme with
        // FORCE_DARK; unlocked content keeps the surrounding theme.
        val verticalColors = getVerticalColors()
        YellowstoneTheme(ThemeRestriction.FORCE_DARK, verticalColors) {
            content()
        }
    } else {
        content()
    }
}

// Draws the onboarding footer's badge, primary button and explanation text.
@Composable
fun OnboardingPrimaryButton(
    columnScope: ColumnScope,
    state: OnboardingFooterWithButtonsState,
    onPrimaryClick: () -> Unit,
    onStripePurchaseClick: () -> Unit
) {
    // Captured for the click lambda below, which picks its callback from this value.
    val shouldShowStripePurchase = state.shouldShowStripePurchase
    // The badge area animates in and out with badgeText; StateSelectionBadge also draws nothing
    // for null.
    AnimatedVisibility(visible = state.primaryButtonConfig.badgeText != null) {
        Box(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing100)) {
            StateSelectionBadge(state = state.primaryButtonConfig.badgeText)
        }
    }

    val showButtonBackground = state.showButtonBackground
    // With a footer background the button's wrapper is transparent. Otherwise the wrapper gets the
    // constant secondary surface with rounded corners behind the button.
    AnimatedVisibility(visible = state.primaryButtonConfig.isVisible) {
        // The button gets its own surface only when the footer has no background.
        val primaryButtonModifier = Modifier
            .fillMaxWidth()
            .background(
                color = if (showButtonBackground) {
                    Color.Transparent
                } else {
                    YellowstoneTheme.colors.surfaceConstantSecondary
                },
                shape = RoundedCornerShape(YellowstoneTheme.radii.radius100)
            )
        Box(modifier = primaryButtonModifier) {
            YSButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .testTag("primary_button"),
                text = state.primaryButtonConfig.buttonText ?: stringResource(R.string.next),
                state = when (state.primaryButtonConfig.buttonState) {
                    PrimaryButtonConfig.ButtonState.ENABLED -> YSButtonState.ENABLED
                    PrimaryButtonConfig.ButtonState.DISABLED -> YSButtonState.DISABLED
                    PrimaryButtonConfig.ButtonState.LOADING -> YSButtonState.LOADING
                },
                onClick = {
                    if (shouldShowStripePurchase) onStripePurchaseClick() else onPrimaryClick()
                }
            )
        }
    }

    // Hidden for null or blank text. The inner let copes with the nullable type, including while
    // the exit animation runs.
    AnimatedVisibility(visible = state.primaryButtonConfig.buttonExplanation.isNullOrBlank().not()) {
        state.primaryButtonConfig.buttonExplanation?.let { explanation ->
            Text(
                text = explanation,
                style = if (state.showButtonBackground) {
                    YellowstoneTheme.typography.textBody1
                } else {
                    YellowstoneTheme.typography.textBody1.copy(
                        shadow = Shadow(
                            color = YellowstoneTheme.colors.textConstantSecondary,
                            blurRadius = 4f
                        )
                    )
                },
                color = if (state.showButtonBackground) {
                    YellowstoneTheme.colors.textPrimary
                } else {
                    Color.White
                },
                modifier = with(columnScope) {
                    Modifier
                        .padding(top = 8.dp)
                        .align(alignment = Alignment.CenterHorizontally)
                }
                    .testTag("secondary_button")
            )
        }
    }
}

/**
 * It is composable only because it reads three string resources. Every other field is copied from
 * the arguments into OnboardingAutoSubPageData. Nothing is remembered, so each call builds a new
 * object.
 */
@Composable
fun getAutoSubOnboardingData(
    isEligibleForTrial: Boolean,
    state: AutoSubscribeState,
    productBenefits: CompareProductsViewModel.CompareBenefits,
    isPlanAvailable: Boolean,
    selectedActivity: List<String>,
    isActivityEnabled: Boolean,
    selectedIndex: Int?,
    isFromSettings: Boolean,
    breakdownTreatment: BreakdownTreatment? = null,
    template: PurchaseTemplate? = null,
    isOnboardingFlow: Boolean = false,
    showsDiscountRow: Boolean = false,
    showsStandardLegalText: Boolean = false,
    purchaseScreenConfig: OnboardingPurchaseScreenConfig? = null,
    showPaywall: () -> Unit = {},
): OnboardingAutoSubPageData {
    // The how_trial_works string becomes the title field of the data.
    val subTitle = stringResource(id = R.string.how_trial_works)
    val termsAndConditionsText =
        stringResource(id = FeaturePurchaseR.string.get_membership_terms_and_conditions)
    val privacyText = stringResource(id = FeaturePurchaseR.string.get_membership_privacy)
    return OnboardingAutoSubPageData(
        title = subTitle,
        autoSubscribeState = state,
        termsAndConditionsText = termsAndConditionsText,
        privacyText = privacyText,
        productBenefits = productBenefits,
        isPlanAvailable = isPlanAvailable,
        isEligibleForTrial = isEligibleForTrial,
        selectedActivity = selectedActivity,
        isActivityEnabled = isActivityEnabled,
        selectedPlan = selectedIndex,
        showPaywall = showPaywall,
        isFromSettings = isFromSettings,
        breakdownTreatment = breakdownTreatment,
        purchaseTemplate = template,
        isOnboardingFlow = isOnboardingFlow,
        showsDiscountRow = showsDiscountRow,
        showsStandardLegalText = showsStandardLegalText,
        purchaseScreenConfig = purchaseScreenConfig,
    )
}

/**
 * Layers are drawn in order, each over the one before: a black override, or else a base chosen by
 * page type, then an optional image, then a scrim on customer review pages.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OnboardingBackground(
    shouldShowBlackBackground: Boolean,
    backgroundConfig: OnboardingBackgroundConfig?,
    pageType: OnboardingPageTypes?,
    purchaseTemplate: PurchaseTemplate? = null
) {
    // True draws only the black box, so the base layer, image and scrim are all skipped.
    if (shouldShowBlackBackground) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        )
    } else {
        // Only plan comparison and auto-subscribe pages get a base layer. Other types, including
        // null, have nothing beneath the image.
        when (pageType) {
            OnboardingPageTypes.PROGRESSIVE_PLAN_COMPARISON -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(YellowstoneTheme.colors.surfaceBase)
            )

            // The two V2 templates get the topo_background drawable, stretched with FillBounds so
            // it fills the page without cropping. Any other template, or none, gets a solid
            // primary background.
            OnboardingPageTypes.AUTO_SUBSCRIBE ->
                if (purchaseTemplate is PurchaseTemplate.AutosubscribeBaseV2 ||
                    purchaseTemplate is PurchaseTemplate.StandardBaseV2
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.topo_background),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(YellowstoneTheme.colors.backgroundPrimary)
                    )
                }

            else -> Unit
        }
        // BiasAlignment runs from -1 at the start edge to 1 at the end, mirrored for right-to-left
        // layouts. On customer review pages, -0.3 shifts the cropped image 30% of the way from
        // center toward the start; other pages stay centered.
        val imageBiasAlignment = if (pageType == OnboardingPageTypes.CUSTOMER_REVIEW) {
            BiasAlignment(horizontalBias = -0.3f, verticalBias = 0f)
        } else {
            Alignment.Center
        }
        // A bundled image resource takes precedence over a remote URL.
        (backgroundConfig?.backgroundImageRes ?: backgroundConfig?.backgroundUrl)?.let { model ->
            GlideImage(
                model = model,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = imageBiasAlignment,
                contentScale = ContentScale.Crop,
            )
        }
        // The scrim is drawn after the image so that it darkens it.
        if (pageType == OnboardingPageTypes.CUSTOMER_REVIEW) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(customerReviewScrim)
            )
        }
    }
}
