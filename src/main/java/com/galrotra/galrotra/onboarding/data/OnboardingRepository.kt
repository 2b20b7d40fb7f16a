/*
 * Supplies the onboarding flow with its list of pages and reports the user's choices when
 * onboarding is dismissed. The pages are either fetched through FetchOnboardingPagesUseCase or
 * built locally as demo pages. Consumers read the pages from _hasOnboardingPages:
 * fetchOnboardingPages writes the fetched result or null there, and emitMockOnboardingPages turns
 * on demo mode, starts fetchMockPageData and relays every mockPageData value into that same flow.
 * Remote config from splitSDKProvider is parsed into the skip-button config, the supported-states
 * list and the state-selector-with-image result, and each falls back to a default or a Failure
 * when fetching or parsing fails. A boolean preference records the completion-report status:
 * onboardingDismissed sets it from the mutation's errors, and fetchOnboardingPages reads it before
 * fetching.
 */
package com.galrotra.galrotra.onboarding.data

import android.content.Context
import com.apollographql.apollo.api.Optional
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.account.usecases.GetAdvertisingIdUseCase
import com.galrotra.galrotra.onboarding.compose.SelectionAnalytics
import com.galrotra.galrotra.onboarding.domain.ObSupportedAssets
import com.galrotra.galrotra.onboarding.usecase.FetchOnboardingPagesUseCase
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.retrofit.graphql.onboarding.OnboardingApiGraphQLClient
import com.galrotra.galrotra.split.OnboardingSplitSdkProvider
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.supergraph.CreateOnboardingResultMutation
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.AssetType
import com.galrotra.supergraph.type.ComparisonCellState
import com.galrotra.supergraph.type.EducationDisplayMode
import com.galrotra.supergraph.type.MultiselectOption
import com.galrotra.supergraph.type.SecondaryCtaPosition
import com.galrotra.supergraph.type.SelectionStyle
import com.galrotra.supergraph.type.SetupSelectionInput
import com.galrotra.supergraph.type.SetupSelectionSet
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The injected scope runs the coroutines launched by fetchMockPageData and onboardingDismissed.
 * Those coroutines keep running after the calling function returns, so they end only when this
 * scope is cancelled.
 */
class OnboardingRepository(
    private val context: Context,
    val splitSDKProvider: OnboardingSplitSdkProvider,
    val purchaseExperimentsRepository: PurchaseExperimentsRepository,
    val moshi: Moshi,
    private val preferencesDatasource: PreferencesDataSource,
    private val fetchOnboardingPagesUseCase: FetchOnboardingPagesUseCase,
    private val onboardingApiGraphQLClient: OnboardingApiGraphQLClient,
    private val getAdvertisingIdUseCase: GetAdvertisingIdUseCase,
    private val profileRepository: ProfileRepository,
    private val scope: CoroutineScope
) {
    /**
     * Tracks whether the demo pages are in use. emitMockOnboardingPages sets it to true, and
     * dismissDemoMode, which onboardingDismissed calls at its end, sets it back to false.
     */
    private val _isInDemoMode = MutableStateFlow(false)
    /**
     * Exposes the MutableStateFlow itself rather than a read-only view, so any holder of the
     * repository can also write the demo flag.
     */
    val isInDemoMode = _isInDemoMode

    // mockPageData starts with all pages populated
    private val _mockPageData = MutableStateFlow(
        OnboardingData(
            pages = OnboardingPageTypes.entries.map {
                // Each enum entry becomes a page with only its key set and a null body. This list
                // is what emitMockOnboardingPages relays first, before fetchMockPageData replaces
                // it.
                onboardingPage(
                    key = it.key
                )
            }
        )
    )
    /**
     * Read-only view of the mock pages; emitMockOnboardingPages collects it and forwards every
     * value to _hasOnboardingPages.
     */
    private val mockPageData = _mockPageData.asStateFlow()

    // This represents the remote configuration for onboarding pages.
    val _hasOnboardingPages = MutableStateFlow<OnboardingData?>(null)

    /**
     * Created with no replay and no buffer, so a value emitted while nobody is collecting is
     * dropped, and each emit waits until every current subscriber has received it.
     */
    private val _showStateSelectorWithImage = MutableSharedFlow<ONXResult<StateSelectorWithImageValue?>>()
    val showStateSelectorWithImage = _showStateSelectorWithImage.asSharedFlow()

    /**
     * Fallback used by fetchAutoSubSkipButtonConfig for every case that yields no parsed config.
     * The label is read from string resources once, when the repository is constructed.
     */
    private val defaultAutoSubSecondaryButtonConfig = SecondaryButtonConfig(
        label = context.getString(R.string.skip),
        position = SecondaryButtonConfig.Companion.SecondaryButtonPosition.UPPER_RIGHT,
    )
    /**
     * Stays null until fetchAutoSubSkipButtonConfig receives a Success or Failure result; a
     * Loading result leaves it unchanged.
     */
    private val _autoSubSecondaryButtonConfigFlow = MutableStateFlow<SecondaryButtonConfig?>(null)
    val autoSubSecondaryButtonConfigFlow = _autoSubSecondaryButtonConfigFlow.asStateFlow()

    // Analytics data for onboarding
    val selectionAnalytics = MutableStateFlow<List<SelectionAnalytics>>(emptyList())

    /**
     * Single-select selector with no selectionStyle set. Only its first feature gets a bundle
     * asset, because feature() attaches an asset only when assetKey is passed.
     */
    fun mockOnboardingSelectorPage(): OnboardingResponseQuery.OnboardingPage {
        // All three features have distinct ids, so each can be told apart in the selectedIds that
        // onboardingDismissed reports.
        val mockFeatures = listOf(
            feature(id = "mock-feature-id", label = "Mock Feature", assetKey = "4x4"),
            feature(id = "mock-feature-id1", label = "Mock Feature1"),
            feature(id = "mock-feature-id2", label = "Mock Feature2"),
        )

        return onboardingPage(
            key = OnboardingPageTypes.ONBOARDING_SELECTOR.key,
            body = onboardingBody(
                onOnboardingSelection = OnboardingResponseQuery.OnOnboardingSelection(
                    showStepCount = null,
                    hideSelectionLabel = null,
                    onboardingSelectionTitle = "Mock Selector Title",
                    onboardingSelectionSubtitle = "Mock Selector Subtitle",
                    selectionMode = MultiselectOption.SINGLE,
                    selectionStyle = null,
                    onboardingSelectionConfirmLabel = "Confirm",
                    skipSelectionLabel = "Skip",
                    background = OnboardingResponseQuery.Background(
                        __typename = "OnboardingBackground",
                        source = OnboardingResponseQuery.Source(
                            __typename = "OnboardingBundleAsset",
                            onOnboardingUrlAssetSet = null,
                            onOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset(assetKey = ObSupportedAssets.BG_FOREST_PINS.assetKey),
                        ),
                    ),
                    featureSet = OnboardingResponseQuery.FeatureSet(
                        __typename = "OnboardingFeatureSet",
                        features = mockFeatures,
                    ),
                    analyticsId = "mock-analytics-id",
                ),
            ),
        )
    }

    /**
     * Multi-select selector in COLUMN style with four features. Its analyticsId becomes the
     * SetupSelectionSet id if this page's selections are recorded in selectionAnalytics.
     */
    fun mockSelectorPageRowStyle(): OnboardingResponseQuery.OnboardingPage {
        val mockFeatures = listOf(
            feature(id = "hunting", label = "Hunting"),
            feature(id = "fishing", label = "Fishing"),
            feature(id = "hiking", label = "Hiking & Backpacking"),
            feature(id = "offroad", label = "Off-Roading")
        )

        return onboardingPage(
            key = OnboardingPageTypes.ONBOARDING_SELECTOR.key,
            body = onboardingBody(
                onOnboardingSelection = OnboardingResponseQuery.OnOnboardingSelection(
                    showStepCount = null,
                    hideSelectionLabel = null,
                    onboardingSelectionTitle = "What are you interested in?",
                    onboardingSelectionSubtitle = "Select your outdoor activities",
                    onboardingSelectionConfirmLabel = "Continue",
                    skipSelectionLabel = "Skip",
                    selectionMode = MultiselectOption.MULTI,
                    selectionStyle = SelectionStyle.COLUMN,
                    background = OnboardingResponseQuery.Background(
                        __typename = "OnboardingBackground",
                        source = OnboardingResponseQuery.Source(
                            __typename = "OnboardingBundleAsset",
                            onOnboardingUrlAssetSet = null,
                            onOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset(assetKey = ObSupportedAssets.BG_FOREST_PINS.assetKey),
                        ),
                    ),
                    featureSet = OnboardingResponseQuery.FeatureSet(
                        __typename = "OnboardingFeatureSet",
                        features = mockFeatures
                    ),
                    analyticsId = "mock-row-selector",
                ),
            ),
        )
    }

    /**
     * Multi-select selector in TILE style. skipSelectionLabel is null here, unlike the other mock
     * selectors, which set it to "Skip".
     */
    fun mockSelectorPageTileStyle(): OnboardingResponseQuery.OnboardingPage {
        val mockFeatures = listOf(
            feature(id = "hunting", label = "Hunting"),
            feature(id = "fishing", label = "Fishing"),
            feature(id = "hiking", label = "Hiking"),
            feature(id = "camping", label = "Camping"),
            feature(id = "offroad", label = "Off-Roading"),
            feature(id = "biking", label = "Mountain Biking")
        )

        return onboardingPage(
            key = OnboardingPageTypes.ONBOARDING_SELECTOR.key,
            body = onboardingBody(
                onOnboardingSelection = OnboardingResponseQuery.OnOnboardingSelection(
                    showStepCount = null,
                    hideSelectionLabel = null,
                    onboardingSelectionTitle = "Choose Your Activities",
                    onboardingSelectionSubtitle = "Select all that apply to personalize your experience",
                    onboardingSelectionConfirmLabel = "Next",
                    skipSelectionLabel = null,
                    selectionMode = MultiselectOption.MULTI,
                    selectionStyle = SelectionStyle.TILE,
                    background = OnboardingResponseQuery.Background(
                        __typename = "OnboardingBackground",
                        source = OnboardingResponseQuery.Source(
                            __typename = "OnboardingBundleAsset",
                            onOnboardingUrlAssetSet = null,
                            onOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset(assetKey = ObSupportedAssets.BG_FOREST_PINS.assetKey),
                        ),
                    ),
                    featureSet = OnboardingResponseQuery.FeatureSet(
                        __typename = "OnboardingFeatureSet",
                        features = mockFeatures,
                    ),
                    analyticsId = "mock-tile-selector",
                ),
            ),
        )
    }

    /**
     * Single-select selector in FLOW style with seven short-label features. fetchMockPageData
     * inserts it last at index 0, so it ends up as the first page.
     */
    fun mockSelectorPageFlowStyle(): OnboardingResponseQuery.OnboardingPage {
        val mockFeatures = listOf(
            feature(id = "explore", label = "Exploring"),
            feature(id = "hunt", label = "Hunt"),
            feature(id = "fish", label = "Fish"),
            feature(id = "camp", label = "Camp"),
            feature(id = "hike", label = "Hike"),
            feature(id = "ride", label = "Off-Road"),
            feature(id = "bike", label = "Bike")
        )

        return onboardingPage(
            key = OnboardingPageTypes.ONBOARDING_SELECTOR.key,
            body = onboardingBody(
                onOnboardingSelection = OnboardingResponseQuery.OnOnboardingSelection(
                    showStepCount = null,
                    hideSelectionLabel = null,
                    onboardingSelectionTitle = "What brings you here?",
                    onboardingSelectionSubtitle = "Pick your favorites",
                    onboardingSelectionConfirmLabel = "Continue",
                    skipSelectionLabel = "Skip",
                    selectionMode = MultiselectOption.SINGLE,
                    selectionStyle = SelectionStyle.FLOW,
                    background = OnboardingResponseQuery.Background(
                        __typename = "OnboardingBackground",
                        source = OnboardingResponseQuery.Source(
                            __typename = "OnboardingBundleAsset",
                            onOnboardingUrlAssetSet = null,
                            onOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset(assetKey = ObSupportedAssets.BG_FOREST_PINS.assetKey),
                        ),
                    ),
                    featureSet = OnboardingResponseQuery.FeatureSet(
                        __typename = "OnboardingFeatureSet",
                        features = mockFeatures,
                    ),
                    analyticsId = "mock-flow-selector",
                ),
            ),
        )
    }

    /**
     * Education page whose background is a URL asset set holding one BITMAP_2X entry, so it covers
     * the remote-image background path; the other mock education pages use bundle assets.
     */
    fun mockEducationPage(): OnboardingResponseQuery.OnboardingPage {
        return onboardingPage(
            key = OnboardingPageTypes.EDUCATION.key,
            body = onboardingBody(
                onOnboardingEducation = OnboardingResponseQuery.OnOnboardingEducation(
                    title = "Discover Your Next Adventure",
                    description = "Access detailed maps offline, even without cell service\n\n" +
                        "Mark waypoints, create custom routes, and track your progress\n\n" +
                        "Share your favorite spots with friends and family\n\n" +
                        "Get real-time weather updates and safety alerts",
                    buttonTitle = "Get Started",
                    displayMode = EducationDisplayMode.INTERACTIVE,
                    allowGestures = null,
                    mediaSet = null,
                    background = OnboardingResponseQuery.Background1(
                        __typename = "OnboardingBackground",
                        source = OnboardingResponseQuery.Source1(
                            __typename = "OnboardingUrlAssetSet",
                            onOnboardingBundleAsset = null,
                            onOnboardingUrlAssetSet = OnboardingResponseQuery.OnOnboardingUrlAssetSet1(
                                assets = listOf(
                                    OnboardingResponseQuery.Asset2(
                                        __typename = "OnboardingUrlAsset",
                                        assetType = AssetType.BITMAP_2X,
                                        url = "https://via.placeholder.com/400x300/4CAF50/FFFFFF?text=Demo+Map"
                                    )
                                )
                            )
                        )
                    ),
                    analyticsId = "education_demo"
                )
            )
        )
    }

    // Mock onboarding page for debugging FISH vertical
    fun mockFishEducationPage(): OnboardingResponseQuery.OnboardingPage {
        // Education page with a bundled background. In fetchMockPageData it is appended only by
        // the fourth branch of handleVerticalSpecificBehavior.
        return onboardingPage(
            key = OnboardingPageTypes.EDUCATION.key,
            body = onboardingBody(
                onOnboardingEducation = OnboardingResponseQuery.OnOnboardingEducation(
                    title = "Discover New Places to Fish",
                    description = "Find the right lake. Know the species, size, and abundance. " +
                        "Get to the boat ramp with confidence. Then go fish like you're on your home waters.",
                    buttonTitle = "Get Started",
                    displayMode = EducationDisplayMode.INTERACTIVE,
                    allowGestures = null,
                    mediaSet = null,
                    background = OnboardingResponseQuery.Background1(
                        __typename = "OnboardingBackground",
                        source = OnboardingResponseQuery.Source1(
                            __typename = "OnboardingBundleAsset",
                            onOnboardingUrlAssetSet = null,
                            onOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset1(assetKey = ObSupportedAssets.OB_FISH_WELCOME.assetKey),
                        ),
                    ),
                    analyticsId = "education_demo"
                )
            )
        )
    }

    /**
     * Location prompt whose title and confirm label come from string resources through context, so
     * it can only be built after the repository has its Context. contentBullets is an empty list,
     * not null.
     */
    fun mockLocationPermissionPage(): OnboardingResponseQuery.OnboardingPage {
        return onboardingPage(
            key = OnboardingPageTypes.LOCATION_PERMISSION.key,
            body = onboardingBody(
                onOnboardingLocationPrompt = OnboardingResponseQuery.OnOnboardingLocationPrompt(
                    eyebrow = null,
                    onboardingLocationTitle = context.getString(R.string.onboarding_location_request_header_text),
                    mediaSet = null,
                    contentBullets = emptyList(),
                    onboardingLocationConfirmLabel = context.getString(R.string.next),
                    skipSelectionLabel = null,
                    background = OnboardingResponseQuery.Background2(
                        __typename = "OnboardingBackground",
                        source = OnboardingResponseQuery.Source4(
                            __typename = "OnboardingBundleAsset",
                            onOnboardingUrlAssetSet = null,
                            onOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset4(assetKey = ObSupportedAssets.BG_TOPO_BLACK.assetKey),
                        ),
                    )
                )
            )
        )
    }

    /**
     * Same content as the interactive variant below but with PASSIVE display mode; both share the
     * same analyticsId.
     */
    fun mockEducationPageWithBundleAsset(): OnboardingResponseQuery.OnboardingPage {
        return onboardingPage(
            key = OnboardingPageTypes.EDUCATION.key,
            body = onboardingBody(
                onOnboardingEducation = OnboardingResponseQuery.OnOnboardingEducation(
                    title = "Stay Connected Anywhere",
                    description = "Navigate with confidence even in areas with poor service",
                    buttonTitle = "Continue",
                    displayMode = EducationDisplayMode.PASSIVE,
                    allowGestures = null,
                    mediaSet = null,
                    background = OnboardingResponseQuery.Background1(
                        __typename = "OnboardingBackground",
                        source = OnboardingResponseQuery.Source1(
                            __typename = "OnboardingBundleAsset",
                            onOnboardingUrlAssetSet = null,
                            onOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset1(assetKey = ObSupportedAssets.BG_FOREST_PINS.assetKey),
                        ),
                    ),
                    analyticsId = "education_bundle_demo"
                )
            )
        )
    }

    /**
     * Differs from mockEducationPageWithBundleAsset only in INTERACTIVE display mode and its
     * bundle asset key.
     */
    fun mockEducationPageWithBundleAssetInteractive(): OnboardingResponseQuery.OnboardingPage {
        return onboardingPage(
            key = OnboardingPageTypes.EDUCATION.key,
            body = onboardingBody(
                onOnboardingEducation = OnboardingResponseQuery.OnOnboardingEducation(
                    title = "Stay Connected Anywhere",
                    description = "Navigate with confidence even in areas with poor service",
                    buttonTitle = "Continue",
                    displayMode = EducationDisplayMode.INTERACTIVE,
                    allowGestures = null,
                    mediaSet = null,
                    background = OnboardingResponseQuery.Background1(
                        __typename = "OnboardingBackground",
                        source = OnboardingResponseQuery.Source1(
                            __typename = "OnboardingBundleAsset",
                            onOnboardingUrlAssetSet = null,
                            onOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset1(assetKey = ObSupportedAssets.BG_BRONCO_MOTION_ORANGE.assetKey),
                        ),
                    ),
                    analyticsId = "education_bundle_demo"
                )
            )
        )
    }

    /**
     * Trial timeline with a secondary CTA in the upper-left position and no background.
     */
    fun mockTrialTimelinePage(): OnboardingResponseQuery.OnboardingPage {
        // The 7 in trialDays is repeated in the subtitle text; change both together.
        return onboardingPage(
            key = OnboardingPageTypes.TRIAL_TIMELINE.key,
            body = onboardingBody(
                onOnboardingTrialTimeline = OnboardingResponseQuery.OnOnboardingTrialTimeline(
                    title = "How Your Trial Works",
                    subtitle = "Experience all premium features risk-free for 7 days",
                    ctaText = "Start My Free Trial",
                    secondaryCtaConfig = OnboardingResponseQuery.SecondaryCtaConfig(
                        __typename = "SecondaryCtaConfig",
                        label = "Skip",
                        position = SecondaryCtaPosition.UPPER_LEFT,
                    ),
                    trialDays = 7,
                    background = null,
                ),
            ),
        )
    }

    /**
     * Comparison chart with two columns and six rows. Cell states run from CHECK to EMPTY to X, so
     * one page shows all three states.
     */
    fun mockProductComparisonPage(): OnboardingResponseQuery.OnboardingPage {
        // Each row's cells holds one cell per columns entry (two here), in the same column
        // order.
        return onboardingPage(
            key = OnboardingPageTypes.PRODUCT_COMPARISON.key,
            body = onboardingBody(
                onOnboardingComparisonChart = OnboardingResponseQuery.OnOnboardingComparisonChart(
                    title = "Choose Your Perfect Plan",
                    subtitle = "Compare features and find the membership that fits your outdoor lifestyle",
                    ctaText = "Select Premium",
                    secondaryCtaConfig = OnboardingResponseQuery.SecondaryCtaConfig1(
                        __typename = "SecondaryCtaConfig",
                        label = "View All Plans",
                        position = SecondaryCtaPosition.UPPER_LEFT,
                    ),
                    background = null,
                    matrix = OnboardingResponseQuery.Matrix(
                        __typename = "ComparisonMatrix",
                        columns = listOf("Premium", "Elite"),
                        rows = listOf(
                            OnboardingResponseQuery.Row(
                                __typename = "ComparisonRow",
                                label = "Offline Maps",
                                cells = listOf(
                                    ComparisonCellState.CHECK,
                                    ComparisonCellState.CHECK,
                                ),
                            ),
                            OnboardingResponseQuery.Row(
                                __typename = "ComparisonRow",
                                label = "GPS Tracking",
                                cells = listOf(
                                    ComparisonCellState.CHECK,
                                    ComparisonCellState.CHECK,
                                ),
                            ),
                            OnboardingResponseQuery.Row(
                                __typename = "ComparisonRow",
                                label = "Land Ownership Data",
                                cells = listOf(
                                    ComparisonCellState.CHECK,
                                    ComparisonCellState.CHECK,
                                ),
                            ),
                            OnboardingResponseQuery.Row(
                                __typename = "ComparisonRow",
                                label = "Unlimited Property Data",
                                cells = listOf(
                                    ComparisonCellState.EMPTY,
                                    ComparisonCellState.CHECK,
                                ),
                            ),
                            OnboardingResponseQuery.Row(
                                __typename = "ComparisonRow",
                                label = "Recent Aerial Imagery",
                                cells = listOf(
                                    ComparisonCellState.EMPTY,
                                    ComparisonCellState.CHECK,
                                ),
                            ),
                            OnboardingResponseQuery.Row(
                                __typename = "ComparisonRow",
                                label = "Planning Tools",
                                cells = listOf(
                                    ComparisonCellState.X,
                                    ComparisonCellState.CHECK,
                                ),
                            ),
                        ),
                    ),
                ),
            ),
        )
    }

    /**
     * Returns the mutable backing flow under its read-only StateFlow type. Both
     * fetchOnboardingPages and emitMockOnboardingPages write into this same flow.
     */
    fun getHasOnboardingPages(): StateFlow<OnboardingData?> = _hasOnboardingPages

    /**
     * Builds the demo page list. Each value of fullAutosubscribeEnabled rebuilds the list and
     * replaces _mockPageData. Every call launches one more collector in scope, and that collector
     * never finishes on its own.
     */
    fun fetchMockPageData() {
        // Starts the autosubscribe fetch before collecting its result flow below.
        purchaseExperimentsRepository.fetchFullAutosubscribe()
        scope.launch {
            // skipPermissions is the current fullAutosubscribeEnabled value. It changes which page
            // keys each branch of the filter keeps.
            purchaseExperimentsRepository.fullAutosubscribeEnabled.collect { skipPermissions ->
                val filteredPageKeys = OnboardingPageTypes.entries.filter {
                    // handleVerticalSpecificBehavior receives four lambdas, and its Boolean result
                    // decides whether this enum entry stays.
                    handleVerticalSpecificBehavior(
                        {
                            // First branch: drops SOFT_LANDING when skipPermissions is false;
                            // otherwise keeps every entry.
                            if (!skipPermissions) {
                                it.key != OnboardingPageTypes.SOFT_LANDING.key
                            } else {
                                true
                            }
                        },
                        {
                            // Second branch: always drops STATE_SELECTOR, and also drops
                            // SOFT_LANDING when skipPermissions is false.
                            if (!skipPermissions) {
                                it.key != OnboardingPageTypes.SOFT_LANDING.key &&
                                    it.key != OnboardingPageTypes.STATE_SELECTOR.key
                            } else {
                                it.key != OnboardingPageTypes.STATE_SELECTOR.key
                            }
                        },
                        {
                            // Third branch: same rule as the second branch.
                            if (!skipPermissions) {
                                it.key != OnboardingPageTypes.SOFT_LANDING.key &&
                                    it.key != OnboardingPageTypes.STATE_SELECTOR.key
                            } else {
                                it.key != OnboardingPageTypes.STATE_SELECTOR.key
                            }
                        },
                        {
                            // Fourth branch: ignores skipPermissions and keeps only these four
                            // keys. For example, it yields EDUCATION, LOCATION_PERMISSION,
                            // NOTIFICATION_PERMISSION and PREFERRED_STATE, in enum order.
                            val mapPermissionPageKeys = setOf(
                                OnboardingPageTypes.EDUCATION.key,
                                OnboardingPageTypes.LOCATION_PERMISSION.key,
                                OnboardingPageTypes.NOTIFICATION_PERMISSION.key,
                                OnboardingPageTypes.PREFERRED_STATE.key,
                            )
                            mapPermissionPageKeys.contains(it.key)
                        },
                    )
                }
                // Removes the keys that get fully built mock pages later. A key found in the list
                // has index 0 to 3, and an absent key gives -1, so only absent keys pass. For
                // example, EDUCATION at index 1 is removed, while SOFT_LANDING at -1 is kept. In
                // the fourth branch, this leaves LOCATION_PERMISSION, NOTIFICATION_PERMISSION and
                // PREFERRED_STATE.
                val pagesWithNoAssets = filteredPageKeys
                    .filter {
                        listOf(
                            OnboardingPageTypes.ONBOARDING_SELECTOR.key,
                            OnboardingPageTypes.EDUCATION.key,
                            OnboardingPageTypes.TRIAL_TIMELINE.key,
                            OnboardingPageTypes.PRODUCT_COMPARISON.key,
                        ).indexOf(it.key) <= -1
                    }
                    .map {
                        // LOCATION_PERMISSION is the only remaining key that gets a built body;
                        // every other remaining key becomes a page with a null body.
                        if (it.key == OnboardingPageTypes.LOCATION_PERMISSION.key) {
                            mockLocationPermissionPage()
                        } else {
                            onboardingPage(
                                key = it.key,
                            )
                        }
                    }
                    .toMutableList()

                // This second call of handleVerticalSpecificBehavior adds the built mock pages.
                // Its result is unused; only the list mutations matter, so the list must stay
                // mutable (toMutableList above).
                handleVerticalSpecificBehavior(
                    {
                        pagesWithNoAssets.apply {
                            // Each insert at index 0 goes in front of the previous one, so the
                            // final order starts Flow, Tile, Row, followed by the filtered pages.
                            add(0, mockSelectorPageRowStyle())
                            add(0, mockSelectorPageTileStyle())
                            add(0, mockSelectorPageFlowStyle())
                            // Appended after the filtered pages in this order, ending with the
                            // single-select mock selector.
                            add(mockEducationPage())
                            add(mockEducationPageWithBundleAsset())
                            add(mockEducationPageWithBundleAssetInteractive())
                            add(mockTrialTimelinePage())
                            add(mockProductComparisonPage())
                            add(mockOnboardingSelectorPage())
                        }
                    },
                    {
                        pagesWithNoAssets.apply {
                            add(0, mockSelectorPageRowStyle())
                            add(0, mockSelectorPageTileStyle())
                            add(0, mockSelectorPageFlowStyle())
                            add(mockEducationPage())
                            add(mockEducationPageWithBundleAsset())
                            add(mockEducationPageWithBundleAssetInteractive())
                            add(mockTrialTimelinePage())
                            add(mockProductComparisonPage())
                            add(mockOnboardingSelectorPage())
                        }
                    },
                    {
                        pagesWithNoAssets.apply {
                            add(0, mockSelectorPageRowStyle())
                            add(0, mockSelectorPageTileStyle())
                            add(0, mockSelectorPageFlowStyle())
                            add(mockEducationPage())
                            add(mockEducationPageWithBundleAsset())
                            add(mockEducationPageWithBundleAssetInteractive())
                            add(mockTrialTimelinePage())
                            add(mockProductComparisonPage())
                            add(mockOnboardingSelectorPage())
                        }
                    },
                    {
                        // The fourth branch adds only the fish education page, after the filtered
                        // permission and state pages.
                        pagesWithNoAssets.apply {
                            add(mockFishEducationPage())
                        }
                    },
                )
                // Replaces the whole demo list. Because a StateFlow skips a value equal to the
                // current one, an identical rebuild is not re-emitted to collectors.
                _mockPageData.value = OnboardingData(pages = pagesWithNoAssets)
            }
        }
    }

    /**
     * Reads the first value of the completion preference. If it is true, it publishes null instead
     * of fetching; otherwise it publishes whatever the use case returns, which may itself be null.
     */
    suspend fun fetchOnboardingPages() {
        if (fetchIsOnboardingCompletePending().firstOrNull() == true) {
            _hasOnboardingPages.emit(null)
        } else {
            val data = fetchOnboardingPagesUseCase.invoke()
            _hasOnboardingPages.emit(data)
        }
    }

    /**
     * Returns the preference as a flow; fetchOnboardingPages reads only its first value.
     * onboardingDismissed stores true here when the completion mutation reports errors.
     */
    fun fetchIsOnboardingCompletePending() = preferencesDatasource.fetchBooleanPreference(PREF_KEY_ONBOARDING_COMPLETED)

    /**
     * Written only by onboardingDismissed: true after a mutation with errors, false after one
     * without.
     */
    suspend fun saveOnboardingCompletePending(pending: Boolean) = preferencesDatasource.editBooleanPreference(PREF_KEY_ONBOARDING_COMPLETED, pending)

    // This is used to send mocked data through as if it was
    // used in the onboarding flow as if it were a backend response
    suspend fun emitMockOnboardingPages() {
        // The demo flag is raised before fetchMockPageData starts, so collectors see demo mode
        // before any demo pages arrive.
        _isInDemoMode.emit(true)
        // Launches the rebuild collector in scope and returns at once. The first value collected
        // below may therefore still be the initial list of key-only pages.
        fetchMockPageData()
        // A StateFlow collection never completes, so this function suspends until its caller's
        // coroutine is cancelled, forwarding each new demo list as it arrives.
        mockPageData.collect {
            _hasOnboardingPages.emit(it)
        }
    }

    /**
     * Only clears the flag; any collection started by emitMockOnboardingPages keeps running until
     * its own coroutine is cancelled.
     */
    suspend fun dismissDemoMode() {
        _isInDemoMode.emit(false)
    }

    /**
     * Sends the onboarding result once in scope. It snapshots selectionAnalytics and the stored
     * activities at the moment the coroutine runs, so changes made after that are not included.
     */
    fun onboardingDismissed() {
        scope.launch {
            // A missing advertising ID is sent as an empty string rather than leaving deviceId out.
            val adID = getAdvertisingIdUseCase.invoke() ?: ""

            // A snapshot taken once; selection analytics recorded after this line are not sent.
            val analytics = selectionAnalytics.value
            val activities = profileRepository.selectedActivitiesToStore.value

            // One selection set per analytics entry, keyed by the page's analyticsId and listing
            // the ids of its selected features. For example, an entry with id "mock-row-selector"
            // and selections hunting and hiking becomes selectedIds ["hunting","hiking"].
            val selectionSets = analytics.map {
                SetupSelectionSet(
                    id = it.analyticsId,
                    selectedIds = it.selectedFeatures.map { feature -> feature.id },
                )
            }.toMutableList()

            // Add stored activities if they exist
            if (activities.isNotEmpty()) {
                // Stored activities are sent as one extra set under a fixed id, after all the
                // analytics-based sets.
                selectionSets.add(
                    SetupSelectionSet(
                        id = "OnboardingActivitySelector",
                        selectedIds = activities,
                    ),
                )
            }

            // Wrapped as present even when selectionSets is empty, so the mutation always carries
            // a setupSelection value.
            val selections = Optional.present(selectionSets)

            // result is always true; only deviceId and the selection sets vary between calls.
            val mutation = CreateOnboardingResultMutation(
                result = true,
                deviceId = adID,
                setupSelection = Optional.present(SetupSelectionInput(selections)),
            )
            // The mutation's response is checked only through its errors field below.
            val result = onboardingApiGraphQLClient.sendOnboardingComplete(mutation)
            // A non-null errors value counts as failure, even if data was also returned; the
            // pending flag then stays true for later reads by fetchOnboardingPages.
            if (result.errors != null) {
                Log.e(result.errors.toString())
                saveOnboardingCompletePending(true)
            } else {
                saveOnboardingCompletePending(false)
            }
            // Runs after the preference write on both branches, so demo mode ends whether or not
            // the report succeeded.
            dismissDemoMode()
        }
    }

    /**
     * Collects the skip-button config flow for as long as it emits. Every result except Loading
     * sets the flow to either the parsed config or defaultAutoSubSecondaryButtonConfig, so a later
     * Failure replaces a config parsed earlier.
     */
    suspend fun fetchAutoSubSkipButtonConfig() {
        splitSDKProvider.fetchAutoSubSecondaryButtonConfig().collect { result ->
            when (result) {
                is Failure -> {
                    // A fetch failure still produces a usable button config, so consumers see the
                    // default rather than null.
                    _autoSubSecondaryButtonConfigFlow.value = defaultAutoSubSecondaryButtonConfig
                }

                is Loading -> Unit
                is Success -> {
                    // kotlinx.serialization reports malformed JSON with SerializationException, a
                    // subclass of IllegalArgumentException, so the catch below covers parse
                    // errors.
                    try {
                        // config() is called again inside the branch to get the text to decode.
                        if (result.value.config() != null) {
                            _autoSubSecondaryButtonConfigFlow.value =
                                Json.decodeFromString<SecondaryButtonConfig>(result.value.config())
                        } else {
                            _autoSubSecondaryButtonConfigFlow.value = defaultAutoSubSecondaryButtonConfig
                        }
                    } catch (ex: IllegalArgumentException) {
                        Log.e("Unable to parse AutoSubSkipButtonConfig: $ex")
                        _autoSubSecondaryButtonConfigFlow.value = defaultAutoSubSecondaryButtonConfig
                    }
                }
            }
        }
    }

    /**
     * Cold flow: each collector starts its own fetch. A Failure result emits the fallback and
     * collection continues. Any exception, such as a decode error, reaches catch, which emits the
     * fallback once and then ends the flow.
     */
    fun fetchMidwestSupportedStates() = flow {
        splitSDKProvider.fetchMidwestSupportedStates().collect { result ->
            when (result) {
                is Failure -> emit(MidwestSupportedStates.NETWORK_ERROR_FALLBACK_DEFAULTS)
                is Loading -> Unit
                is Success -> {
                    // Decodes config() directly, with no null check; any exception thrown while
                    // decoding is caught by the catch operator below.
                    emit(Json.decodeFromString<MidwestSupportedStates>(result.value.config()))
                }
            }
        }
    }.catch { emit(MidwestSupportedStates.NETWORK_ERROR_FALLBACK_DEFAULTS) }

    /**
     * Maps each remote result onto the shared flow: Loading passes through, Success is parsed with
     * Moshi, and a null config, a parse error or a fetch failure each become a Failure.
     */
    suspend fun fetchShowStateSelectorWithImage() {
        splitSDKProvider.fetchStateSelectorWithImage().collect { result ->
            when (result) {
                is Success -> {
                    // Moshi reports malformed or mismatched JSON with IOException subclasses,
                    // which the catch below turns into a Failure.
                    try {
                        if (result.value.config() != null) {
                            // fromJson can return null for a JSON null literal; that is still
                            // emitted as Success(null), which the nullable type allows.
                            val value = moshi.adapter(StateSelectorWithImageValue::class.java)
                                .fromJson(result.value.config())
                            _showStateSelectorWithImage.emit(Success(value))
                        } else {
                            _showStateSelectorWithImage.emit(Failure("no StateSelectorWithImageValue available"))
                        }
                    } catch (exception: IOException) {
                        Log.e("Unable to parse StateSelectorWithImageValue: $exception")
                        _showStateSelectorWithImage.emit(Failure(exception))
                    }
                }
                is Loading -> {
                    // A fresh Loading is emitted for each Loading result, so collectors can show
                    // progress between attempts.
                    _showStateSelectorWithImage.emit(Loading())
                }
                is Failure -> {
                    Log.e("Unable to fetch StateSelectorWithImageValue:: $result")
                    // Forwards only the error from the incoming Failure, not the whole result.
                    _showStateSelectorWithImage.emit(Failure(result.error))
                }
            }
        }
    }

    /**
     * Every page built here has a null id and route; a null body gives the key-only pages used for
     * types without built mock content.
     */
    private fun onboardingPage(key: String, body: OnboardingResponseQuery.Body? = null) =
        OnboardingResponseQuery.OnboardingPage(__typename = "OnboardingPage", id = null, key = key, body = body, route = null)

    /**
     * Builds a page body from at most one of the branch arguments. The notification and
     * fish-preferred-state branches are always null here.
     */
    private fun onboardingBody(
        onOnboardingSelection: OnboardingResponseQuery.OnOnboardingSelection? = null,
        onOnboardingEducation: OnboardingResponseQuery.OnOnboardingEducation? = null,
        onOnboardingLocationPrompt: OnboardingResponseQuery.OnOnboardingLocationPrompt? = null,
        onOnboardingTrialTimeline: OnboardingResponseQuery.OnOnboardingTrialTimeline? = null,
        onOnboardingComparisonChart: OnboardingResponseQuery.OnOnboardingComparisonChart? = null,
    ) = OnboardingResponseQuery.Body(
        __typename = when {
            // The typename follows the first non-null argument in this order. For example,
            // mockEducationPage passes only the education argument, so it gets
            // "OnboardingEducation". A call with no arguments falls through to
            // "OnboardingComparisonChart".
            onOnboardingSelection != null -> "OnboardingSelection"
            onOnboardingEducation != null -> "OnboardingEducation"
            onOnboardingLocationPrompt != null -> "OnboardingLocationPrompt"
            onOnboardingTrialTimeline != null -> "OnboardingTrialTimeline"
            else -> "OnboardingComparisonChart"
        },
        onOnboardingNotification = null,
        onOnboardingSelection = onOnboardingSelection,
        onOnboardingEducation = onOnboardingEducation,
        onOnboardingLocationPrompt = onOnboardingLocationPrompt,
        onOnboardingTrialTimeline = onOnboardingTrialTimeline,
        onOnboardingComparisonChart = onOnboardingComparisonChart,
        onFishPreferredState = null,
    )

    /**
     * Builds a selector feature with no image set; a bundle asset is attached only when assetKey
     * is non-null.
     */
    private fun feature(id: String, label: String, assetKey: String? = null) = OnboardingResponseQuery.Feature(
        __typename = "OnboardingFeature",
        id = id,
        label = label,
        imageSet = null,
        onboardingBundleAsset = assetKey?.let { OnboardingResponseQuery.OnboardingBundleAsset(__typename = "OnboardingBundleAsset", assetKey = it) },
    )

    /**
     * Holds the preference key behind fetchIsOnboardingCompletePending and
     * saveOnboardingCompletePending.
     */
    private companion object {
        // The stored value is the pending flag that onboardingDismissed writes.
        const val PREF_KEY_ONBOARDING_COMPLETED = "onboarding_completed"
    }
}
