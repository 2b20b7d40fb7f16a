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
    private val _isInDemoMode = MutableStateFlow(false)
    val isInDemoMode = _isInDemoMode

    // mockPageData starts with all pages populated
    private val _mockPageData = MutableStateFlow(
        OnboardingData(
            pages = OnboardingPageTypes.entries.map {
                // Key-only pages: every page type is present with no content, and this is what
                // emitMockOnboardingPages forwards first.
                OnboardingResponseQuery.OnboardingPage(
                    key = it.key
                )
            }
        )
    )
    private val mockPageData = _mockPageData.asStateFlow()

    // This represents the remote configuration for onboarding pages.
    val _hasOnboardingPages = MutableStateFlow<OnboardingData?>(null)

    /**
     * No replay and no buffer: a value emitted with no active collector is lost.
     */
    private val _showStateSelectorWithImage = MutableSharedFlow<ONXResult<StateSelectorWithImageValue>>()
    val showStateSelectorWithImage = _showStateSelectorWithImage.asSharedFlow()

    /**
     * Resolved once from resources at construction. It is used whenever the remote config is
     * missing, fails to load or fails to parse.
     */
    private val defaultAutoSubSecondaryButtonConfig = SecondaryButtonConfig(
        text = context.getString(R.string.skip),
        position = SecondaryButtonConfig.Companion.SecondaryButtonPosition.UPPER_RIGHT,
    )
    /**
     * Stays null until fetchAutoSubSkipButtonConfig receives its first Failure or Success.
     */
    private val _autoSubSecondaryButtonConfigFlow = MutableStateFlow<SecondaryButtonConfig?>(null)
    val autoSubSecondaryButtonConfigFlow = _autoSubSecondaryButtonConfigFlow.asStateFlow()

    // Analytics data for onboarding
    val selectionAnalytics = MutableStateFlow<List<SelectionAnalytics>>(emptyList())

    fun mockOnboardingSelectorPage(): OnboardingResponseQuery.OnboardingPage {
        // Only the first feature has an icon, so this list mixes features with and without one.
        val mockFeatures = listOf(
            OnboardingResponseQuery.Feature(
                id = "mock-feature-id",
                title = "Mock Feature",
                icon = OnboardingResponseQuery.OnboardingBundleAsset(
                    key = "4x4",
                ),
            ),
            OnboardingResponseQuery.Feature(
                id = "mock-feature-id1",
                title = "Mock Feature1",
            ),
            OnboardingResponseQuery.Feature(
                id = "mock-feature-id2",
                title = "Mock Feature2",
            ),
        )

        // All four selector mocks share the ONBOARDING_SELECTOR key, so they differ only in
        // content and analyticsId.
        return OnboardingResponseQuery.OnboardingPage(
            key = OnboardingPageTypes.ONBOARDING_SELECTOR.key,
            body = OnboardingResponseQuery.Body(
                asOnboardingSelection = OnboardingResponseQuery.OnOnboardingSelection(
                    title = "Mock Selector Title",
                    subtitle = "Mock Selector Subtitle",
                    isMultiselect = false, // Single selection
                    ctaText = "Confirm",
                    secondaryCta = false,
                    secondaryCtaText = "Skip",
                    background = OnboardingResponseQuery.Background(
                        source = OnboardingResponseQuery.Source(
                            asOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset(
                                key = ObSupportedAssets.BG_FOREST_PINS.assetKey,
                            ),
                        ),
                    ),
                    list = OnboardingResponseQuery.FeatureSet(
                        features = mockFeatures,
                    ),
                    analyticsId = "mock-analytics-id",
                ),
            ),
        )
    }

    fun mockSelectorPageRowStyle(): OnboardingResponseQuery.OnboardingPage {
        val mockFeatures = listOf(
            OnboardingResponseQuery.Feature(
                id = "hunting",
                title = "Hunting",
                icon = null,
            ),
            OnboardingResponseQuery.Feature(
                id = "fishing",
                title = "Fishing",
                icon = null,
            ),
            OnboardingResponseQuery.Feature(
                id = "hiking",
                title = "Hiking & Backpacking",
                icon = null,
            ),
            OnboardingResponseQuery.Feature(
                id = "offroad",
                title = "Off-Roading",
                icon = null,
            )
        )

        return OnboardingResponseQuery.OnboardingPage(
            key = OnboardingPageTypes.ONBOARDING_SELECTOR.key,
            body = OnboardingResponseQuery.Body(
                asOnboardingSelection = OnboardingResponseQuery.OnOnboardingSelection(
                    title = "What are you interested in?",
                    subtitle = "Select your outdoor activities",
                    isMultiselect = false,
                    ctaText = "Continue",
                    secondaryCta = false,
                    secondaryCtaText = "Skip",
                    multiselectOption = MultiselectOption.MULTI,
                    selectionStyle = SelectionStyle.COLUMN,
                    background = OnboardingResponseQuery.Background(
                        source = OnboardingResponseQuery.Source(
                            asOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset(
                                key = ObSupportedAssets.BG_FOREST_PINS.assetKey
                            )
                        )
                    ),
                    list = OnboardingResponseQuery.FeatureSet(
                        features = mockFeatures
                    ),
                    analyticsId = "mock-row-selector",
                ),
            ),
        )
    }

    fun mockSelectorPageTileStyle(): OnboardingResponseQuery.OnboardingPage {
        val mockFeatures = listOf(
            OnboardingResponseQuery.Feature(
                id = "hunting",
                title = "Hunting",
            ),
            OnboardingResponseQuery.Feature(
                id = "fishing",
                title = "Fishing",
            ),
            OnboardingResponseQuery.Feature(
                id = "hiking",
                title = "Hiking",
            ),
            OnboardingResponseQuery.Feature(
                id = "camping",
                title = "Camping",
            ),
            OnboardingResponseQuery.Feature(
                id = "offroad",
                title = "Off-Roading",
            ),
            OnboardingResponseQuery.Feature(
                id = "biking",
                title = "Mountain Biking",
            )
        )

        return OnboardingResponseQuery.OnboardingPage(
            key = OnboardingPageTypes.ONBOARDING_SELECTOR.key,
            body = OnboardingResponseQuery.Body(
                asOnboardingSelection = OnboardingResponseQuery.OnOnboardingSelection(
                    title = "Choose Your Activities",
                    subtitle = "Select all that apply to personalize your experience",
                    isMultiselect = false,
                    ctaText = "Next",
                    secondaryCta = false,
                    secondaryCtaText = null,
                    multiselectOption = MultiselectOption.MULTI,
                    selectionStyle = SelectionStyle.TILE,
                    background = OnboardingResponseQuery.Background(
                        source = OnboardingResponseQuery.Source(
                            asOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset(
                                key = ObSupportedAssets.BG_FOREST_PINS.assetKey,
                            ),
                        ),
                    ),
                    list = OnboardingResponseQuery.FeatureSet(
                        features = mockFeatures,
                    ),
                    analyticsId = "mock-tile-selector",
                ),
            ),
        )
    }

    fun mockSelectorPageFlowStyle(): OnboardingResponseQuery.OnboardingPage {
        val mockFeatures = listOf(
            OnboardingResponseQuery.Feature(
                id = "explore",
                title = "Exploring",
            ),
            OnboardingResponseQuery.Feature(
                id = "hunt",
                title = "Hunt",
            ),
            OnboardingResponseQuery.Feature(
                id = "fish",
                title = "Fish",
            ),
            OnboardingResponseQuery.Feature(
                id = "camp",
                title = "Camp",
            ),
            OnboardingResponseQuery.Feature(
                id = "hike",
                title = "Hike",
            ),
            OnboardingResponseQuery.Feature(
                id = "ride",
                title = "Off-Road",
            ),
            OnboardingResponseQuery.Feature(
                id = "bike",
                title = "Bike",
            )
        )

        return OnboardingResponseQuery.OnboardingPage(
            key = OnboardingPageTypes.ONBOARDING_SELECTOR.key,
            body = OnboardingResponseQuery.Body(
                asOnboardingSelection = OnboardingResponseQuery.OnOnboardingSelection(
                    title = "What brings you here?",
                    subtitle = "Pick your favorites",
                    isMultiselect = false,
                    ctaText = "Continue",
                    secondaryCta = false,
                    secondaryCtaText = "Skip",
                    multiselectOption = MultiselectOption.SINGLE,
                    selectionStyle = SelectionStyle.FLOW,
                    background = OnboardingResponseQuery.Background(
                        source = OnboardingResponseQuery.Source(
                            asOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset(
                                key = ObSupportedAssets.BG_FOREST_PINS.assetKey,
                            ),
                        ),
                    ),
                    list = OnboardingResponseQuery.FeatureSet(
                        features = mockFeatures,
                    ),
                    analyticsId = "mock-flow-selector",
                ),
            ),
        )
    }

    fun mockEducationPage(): OnboardingResponseQuery.OnboardingPage {
        return OnboardingResponseQuery.OnboardingPage(
            key = OnboardingPageTypes.EDUCATION.key,
            body = OnboardingResponseQuery.Body(
                asOnboardingEducation = OnboardingResponseQuery.OnOnboardingEducation(
                    title = "Discover Your Next Adventure",
                    body = "Access detailed maps offline, even without cell service\n\n" +
                        "Mark waypoints, create custom routes, and track your progress\n\n" +
                        "Share your favorite spots with friends and family\n\n" +
                        "Get real-time weather updates and safety alerts",
                    ctaText = "Get Started",
                    displayMode = EducationDisplayMode.INTERACTIVE,
                    secondaryCta = false,
                    background = OnboardingResponseQuery.Background1(
                        source = OnboardingResponseQuery.Source1(
                            asOnboardingUrlAssetSet = OnboardingResponseQuery.OnOnboardingUrlAssetSet1(
                                assets = listOf(
                                    OnboardingResponseQuery.Asset2(
                                        type = AssetType.BITMAP_2X,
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
        // Uses a bundled asset as the background, while mockEducationPage uses a URL asset set.
        return OnboardingResponseQuery.OnboardingPage(
            key = OnboardingPageTypes.EDUCATION.key,
            body = OnboardingResponseQuery.Body(
                asOnboardingEducation = OnboardingResponseQuery.OnOnboardingEducation(
                    title = "Discover New Places to Fish",
                    body = "Find the right lake. Know the species, size, and abundance. " +
                        "Get to the boat ramp with confidence. Then go fish like you're on your home waters.",
                    ctaText = "Get Started",
                    displayMode = EducationDisplayMode.INTERACTIVE,
                    secondaryCta = false,
                    background = OnboardingResponseQuery.Background1(
                        source = OnboardingResponseQuery.Source1(
                            onOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset1(
                                key = ObSupportedAssets.OB_FISH_WELCOME.assetKey,
                            ),
                        )
                    ),
                    analyticsId = "education_demo"
                )
            )
        )
    }

    /**
     * Strings come from resources, so this page follows the device locale, unlike the hard-coded
     * mock text elsewhere.
     */
    fun mockLocationPermissionPage(): OnboardingResponseQuery.OnboardingPage {
        return OnboardingResponseQuery.OnboardingPage(
            key = OnboardingPageTypes.LOCATION_PERMISSION.key,
            body = OnboardingResponseQuery.Body(
                onOnboardingLocationPrompt = OnboardingResponseQuery.OnOnboardingLocationPrompt(
                    headerText = context.getString(R.string.onboarding_location_request_header_text),
                    infoBulletList = emptyList(),
                    ctaText = context.getString(R.string.next),
                    background = OnboardingResponseQuery.Background2(
                        source = OnboardingResponseQuery.Source4(
                            onOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset4(
                                key = ObSupportedAssets.BG_TOPO_BLACK.assetKey
                            )
                        )
                    )
                )
            )
        )
    }

    fun mockEducationPageWithBundleAsset(): OnboardingResponseQuery.OnboardingPage {
        return OnboardingResponseQuery.OnboardingPage(
            key = OnboardingPageTypes.EDUCATION.key,
            body = OnboardingResponseQuery.Body(
                asOnboardingEducation = OnboardingResponseQuery.OnOnboardingEducation(
                    title = "Stay Connected Anywhere",
                    body = "Navigate with confidence even in areas with poor service",
                    ctaText = "Continue",
                    displayMode = EducationDisplayMode.PASSIVE,
                    secondaryCta = null,
                    background = OnboardingResponseQuery.Background1(
                        source = OnboardingResponseQuery.Source1(
                            onOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset1(
                                key = ObSupportedAssets.BG_FOREST_PINS.assetKey,
                            )
                        ),
                    ),
                    analyticsId = "education_bundle_demo"
                )
            )
        )
    }

    fun mockEducationPageWithBundleAssetInteractive(): OnboardingResponseQuery.OnboardingPage {
        return OnboardingResponseQuery.OnboardingPage(
            key = OnboardingPageTypes.EDUCATION.key,
            body = OnboardingResponseQuery.Body(
                asOnboardingEducation = OnboardingResponseQuery.OnOnboardingEducation(
                    title = "Stay Connected Anywhere",
                    body = "Navigate with confidence even in areas with poor service",
                    ctaText = "Continue",
                    displayMode = EducationDisplayMode.INTERACTIVE,
                    secondaryCta = null,
                    background = OnboardingResponseQuery.Background1(
                        source = OnboardingResponseQuery.Source1(
                            onOnboardingBundleAsset = OnboardingResponseQuery.OnOnboardingBundleAsset1(
                                key = ObSupportedAssets.BG_BRONCO_MOTION_ORANGE.assetKey,
                            )
                        ),
                    ),
                    analyticsId = "education_bundle_demo"
                )
            )
        )
    }

    fun mockTrialTimelinePage(): OnboardingResponseQuery.OnboardingPage {
        // The 7 in trialDurationDays is repeated in the subtitle text; change both together.
        return OnboardingResponseQuery.OnboardingPage(
            key = OnboardingPageTypes.TRIAL_TIMELINE.key,
            body = OnboardingResponseQuery.Body(
                asOnboardingTrialTimeline = OnboardingResponseQuery.OnOnboardingTrialTimeline(
                    title = "How Your Trial Works",
                    subtitle = "Experience all premium features risk-free for 7 days",
                    primaryCta = "Start My Free Trial",
                    secondaryCtaConfig = OnboardingResponseQuery.SecondaryCtaConfig(
                        text = "Skip",
                        position = SecondaryCtaPosition.UPPER_LEFT,
                    ),
                    trialDurationDays = 7,
                ),
            ),
        )
    }

    fun mockProductComparisonPage(): OnboardingResponseQuery.OnboardingPage {
        // Each row's values holds one cell per columnHeaders entry (two here), in the same column
        // order.
        return OnboardingResponseQuery.OnboardingPage(
            key = OnboardingPageTypes.PRODUCT_COMPARISON.key,
            body = OnboardingResponseQuery.Body(
                onOnboardingComparisonChart = OnboardingResponseQuery.OnOnboardingComparisonChart(
                    title = "Choose Your Perfect Plan",
                    subtitle = "Compare features and find the membership that fits your outdoor lifestyle",
                    ctaText = "Select Premium",
                    infoHeader = OnboardingResponseQuery.SecondaryCtaConfig1(
                        text = "View All Plans",
                        position = SecondaryCtaPosition.UPPER_LEFT,
                    ),
                    comparisonMatrix = OnboardingResponseQuery.Matrix(
                        columnHeaders = listOf("Premium", "Elite"),
                        rows = listOf(
                            OnboardingResponseQuery.Row(
                                featureLabel = "Offline Maps",
                                values = listOf(
                                    ComparisonCellState.CHECK,
                                    ComparisonCellState.CHECK,
                                ),
                            ),
                            OnboardingResponseQuery.Row(
                                featureLabel = "GPS Tracking",
                                values = listOf(
                                    ComparisonCellState.CHECK,
                                    ComparisonCellState.CHECK,
                                ),
                            ),
                            OnboardingResponseQuery.Row(
                                featureLabel = "Land Ownership Data",
                                values = listOf(
                                    ComparisonCellState.CHECK,
                                    ComparisonCellState.CHECK,
                                ),
                            ),
                            OnboardingResponseQuery.Row(
                                featureLabel = "Unlimited Property Data",
                                values = listOf(
                                    ComparisonCellState.EMPTY,
                                    ComparisonCellState.CHECK,
                                ),
                            ),
                            OnboardingResponseQuery.Row(
                                featureLabel = "Recent Aerial Imagery",
                                values = listOf(
                                    ComparisonCellState.EMPTY,
                                    ComparisonCellState.CHECK,
                                ),
                            ),
                            OnboardingResponseQuery.Row(
                                featureLabel = "Planning Tools",
                                values = listOf(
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
     * Same instance as the public _hasOnboardingPages, typed read-only. It holds null before the
     * first fetch and whenever completion is pending.
     */
    fun getHasOnboardingPages(): StateFlow<OnboardingData?> = _hasOnboardingPages

    fun fetchMockPageData() {
        purchaseExperimentsRepository.fetchFullAutosubscribe()
        // Each call launches another collector in scope. Every value from fullAutosubscribeEnabled
        // rebuilds the whole list and replaces _mockPageData.
        scope.launch {
            purchaseExperimentsRepository.fullAutosubscribeEnabled.collect { skipPermissions ->
                val filteredPageKeys = OnboardingPageTypes.entries.filter {
                    // Four variants, and the helper picks one. The first drops SOFT_LANDING unless
                    // skipPermissions is true. The second and third always drop STATE_SELECTOR,
                    // and also drop SOFT_LANDING unless skipPermissions is true. The last ignores
                    // skipPermissions.
                    handleVerticalSpecificBehavior(
                        {
                            if (!skipPermissions) {
                                it.key != OnboardingPageTypes.SOFT_LANDING.key
                            } else {
                                true
                            }
                        },
                        {
                            if (!skipPermissions) {
                                it.key != OnboardingPageTypes.SOFT_LANDING.key &&
                                    it.key != OnboardingPageTypes.STATE_SELECTOR.key
                            } else {
                                it.key != OnboardingPageTypes.STATE_SELECTOR.key
                            }
                        },
                        {
                            if (!skipPermissions) {
                                it.key != OnboardingPageTypes.SOFT_LANDING.key &&
                                    it.key != OnboardingPageTypes.STATE_SELECTOR.key
                            } else {
                                it.key != OnboardingPageTypes.STATE_SELECTOR.key
                            }
                        },
                        {
                            val mapPermissionPageKeys = setOf(
                                OnboardingPageTypes.EDUCATION.key,
                                OnboardingPageTypes.LOCATION_PERMISSION.key,
                                OnboardingPageTypes.NOTIFICATION_PERMISSION.key,
                                OnboardingPageTypes.PREFERRED_STATE.key,
                            )
                            // The last variant keeps only these four keys, so SOFT_LANDING,
                            // STATE_SELECTOR and all selector, trial and comparison keys never
                            // pass it.
                            mapPermissionPageKeys.contains(it.key)
                        },
                    )
                }
                // Keys that get hand-built mock pages below are removed here, so each appears only
                // as its mock content and not also as a bare key-only page. A result of -1 from
                // indexOf means the key is not in the list.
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
                        // LOCATION_PERMISSION is the only remaining key that gets content
                        // (localized strings and a background); every other page here carries only
                        // its key.
                        if (it.key == OnboardingPageTypes.LOCATION_PERMISSION.key) {
                            mockLocationPermissionPage()
                        } else {
                            OnboardingResponseQuery.OnboardingPage(
                                key = it.key,
                            )
                        }
                    }
                    .toMutableList()

                handleVerticalSpecificBehavior(
                    {
                        pagesWithNoAssets.apply {
                            // Inserting at index 0 three times reverses these calls, so the list
                            // starts Flow, Tile, Row. The filtered pages follow, then the six
                            // appended pages in call order, with the plain selector page last.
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
                        // This variant appends only the fish education page. Its filter above
                        // removed EDUCATION, so the list is LOCATION_PERMISSION (mock),
                        // NOTIFICATION_PERMISSION and PREFERRED_STATE in entries order, then this
                        // page.
                        pagesWithNoAssets.apply {
                            add(mockFishEducationPage())
                        }
                    },
                )
                _mockPageData.value = OnboardingData(pages = pagesWithNoAssets)
            }
        }
    }

    suspend fun fetchOnboardingPages() {
        // onboardingDismissed sets this flag to true when the completion report comes back with
        // errors. While it is true, null is published instead of fetching, so observers get no
        // pages. A preference flow that emits nothing also gives null from firstOrNull, and that
        // case falls through to a normal fetch.
        if (fetchIsOnboardingCompletePending().firstOrNull() == true) {
            _hasOnboardingPages.emit(null)
        } else {
            val data = fetchOnboardingPagesUseCase.invoke()
            _hasOnboardingPages.emit(data)
        }
    }

    /**
     * onboardingDismissed writes true here after a report with errors and false after one without.
     */
    fun fetchIsOnboardingCompletePending() = preferencesDatasource.fetchBooleanPreference(PREF_KEY_ONBOARDING_COMPLETED)

    suspend fun saveOnboardingCompletePending(pending: Boolean) = preferencesDatasource.createEditBooleanPreference(PREF_KEY_ONBOARDING_COMPLETED, pending)

    // This is used to send mocked data through as if it was
    // used in the onboarding flow as if it were a backend response
    suspend fun emitMockOnboardingPages() {
        // Set before any mock data is published, so the flag is already true when the first mock
        // page list reaches _hasOnboardingPages.
        _isInDemoMode.emit(true)
        fetchMockPageData()
        // Collecting a StateFlow never completes, so this call suspends until its coroutine is
        // cancelled. The first value forwarded is the initial all-pages data. The filtered list
        // follows once fetchMockPageData's collector runs, and intermediate values can be
        // conflated.
        mockPageData.collect {
            _hasOnboardingPages.emit(it)
        }
    }

    suspend fun dismissDemoMode() {
        _isInDemoMode.emit(false)
    }

    /**
     * The work runs in scope, so this returns before the report is sent or the pending flag is
     * written.
     */
    fun onboardingDismissed() {
        scope.launch {
            // A missing advertising ID is sent as an empty string rather than leaving gaid out.
            val adID = getAdvertisingIdUseCase.invoke() ?: ""

            val analytics = selectionAnalytics.value
            val activities = profileRepository.selectedActivitiesToStore.value

            // One selection set per analytics entry, keyed by its analyticsId and listing the
            // selected feature ids in their stored order.
            val selectionSets = analytics.map {
                SetupSelectionSet(
                    id = it.analyticsId,
                    selectedIds = it.selectedFeatures.map { feature -> feature.id },
                )
            }.toMutableList()

            // Add stored activities if they exist
            if (activities.isNotEmpty()) {
                // An empty activity list adds no set, so no empty OnboardingActivitySelector set
                // is sent.
                selectionSets.add(
                    SetupSelectionSet(
                        id = "OnboardingActivitySelector",
                        selectedIds = activities,
                    ),
                )
            }

            // With no analytics and no activities this is still present, holding an empty list,
            // rather than absent.
            val selections = Optional.present(selectionSets)

            val mutation = CreateOnboardingResultMutation(
                completed = true,
                gaid = adID,
                selections = Optional.present(SetupSelectionInput(selections)),
            )
            val result = onboardingApiGraphQLClient.sendOnboardingComplete(mutation)
            // Only GraphQL errors on the result mark completion as pending. A response without
            // errors clears the flag.
            if (result.errors != null) {
                Log.e(result.errors.toString())
                saveOnboardingCompletePending(true)
            } else {
                saveOnboardingCompletePending(false)
            }
            // Demo mode is cleared whichever branch ran.
            dismissDemoMode()
        }
    }

    suspend fun fetchAutoSubSkipButtonConfig() {
        // Until the first Failure or Success arrives, the flow holds null, not the default.
        // Loading results leave the current value untouched.
        splitSDKProvider.fetchAutoSubSecondaryButtonConfig().collect { result ->
            when (result) {
                is Failure -> {
                    // A failed fetch falls back to the local Skip button config.
                    _autoSubSecondaryButtonConfigFlow.value = defaultAutoSubSecondaryButtonConfig
                }

                is Loading -> Unit
                is Success -> {
                    // kotlinx.serialization's SerializationException extends
                    // IllegalArgumentException, so malformed or mismatched JSON lands in this
                    // catch and resets the button to the default.
                    try {
                        // A null config uses the default instead of attempting to decode.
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
     * Cold flow: each collector starts its own fetch from the provider.
     */
    fun fetchMidwestSupportedStates() = flow {
        splitSDKProvider.fetchMidwestSupportedStates().collect { result ->
            when (result) {
                is Failure -> emit(MidwestSupportedStates.NETWORK_ERROR_FALLBACK_DEFAULTS)
                is Loading -> Unit
                is Success -> {
                    // A decode failure throws into the catch below. That catch emits the fallback
                    // defaults and then completes the flow, so later results from the provider are
                    // not collected.
                    emit(Json.decodeFromString<MidwestSupportedStates>(result.value.config()))
                }
            }
        }
    }.catch { emit(MidwestSupportedStates.NETWORK_ERROR_FALLBACK_DEFAULTS) }

    suspend fun fetchShowStateSelectorWithImage() {
        // _showStateSelectorWithImage has no replay, so results emitted while nobody collects are
        // dropped; subscribe before calling this.
        splitSDKProvider.fetchStateSelectorWithImage().collect { result ->
            when (result) {
                is Success -> {
                    try {
                        if (result.value.config() != null) {
                            // Moshi's fromJson returns a nullable value (null for a JSON null
                            // literal), which is then wrapped as Success(null).
                            val value = moshi.adapter(StateSelectorWithImageValue::class.java)
                                .fromJson(result.value.config())
                            _showStateSelectorWithImage.emit(Success(value))
                        } else {
                            _showStateSelectorWithImage.emit(Failure("no StateSelectorWithImageValue available"))
                        }
                    } catch (exception: IOException) {
                        // Malformed JSON surfaces as an IOException from Moshi and is forwarded as
                        // a Failure carrying the exception.
                        Log.e("Unable to parse StateSelectorWithImageValue: $exception")
                        _showStateSelectorWithImage.emit(Failure(exception))
                    }
                }
                is Loading -> {
                    // Unlike the button config, Loading is forwarded to subscribers here.
                    _showStateSelectorWithImage.emit(Loading())
                }
                is Failure -> {
                    Log.e("Unable to fetch StateSelectorWithImageValue:: $result")
                    _showStateSelectorWithImage.emit(Failure(result.error))
                }
            }
        }
    }

    private companion object {
        /**
         * Holds the pending flag read by fetchIsOnboardingCompletePending and written by
         * saveOnboardingCompletePending. Renaming the key strands values already stored.
         */
        const val PREF_KEY_ONBOARDING_COMPLETED = "onboarding_completed"
    }
}
