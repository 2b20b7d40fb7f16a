package com.galrotra.galrotra.onboarding.viewmodels

import android.content.Context
import android.os.Build
import com.galrotra.galrotra.R
import com.galrotra.galrotra.marketing.OnboardingActivitySelectorExited
import dagger.hilt.android.qualifiers.ApplicationContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.account.profile.OriginActivitySelector
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.onboarding.compose.OnboardingEducationScreenConfig
import com.galrotra.galrotra.onboarding.compose.OnboardingLocationPromptScreenConfig
import com.galrotra.galrotra.onboarding.compose.OnboardingScreenMapper
import com.galrotra.galrotra.onboarding.compose.OnboardingSelectorFeature
import com.galrotra.galrotra.onboarding.compose.OnboardingServerDrivenSelectorState
import com.galrotra.galrotra.onboarding.compose.SelectionAnalytics
import com.galrotra.galrotra.onboarding.compose.StateSelectionScreenState
import com.galrotra.galrotra.onboarding.data.OnboardingBackgroundConfig
import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.onboarding.data.OnboardingNotificationPermissionUIConfig
import com.galrotra.galrotra.onboarding.data.OnboardingPreferredStateConfig
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig
import com.galrotra.galrotra.onboarding.domain.VerticalOnboardingAssetMapper
import com.galrotra.galrotra.onboarding.usecase.PrimaryButtonConfig
import com.galrotra.galrotra.purchase.ui.viewmodel.RegionSelectorItem
import com.galrotra.galrotra.utils.State
import com.galrotra.supergraph.type.SecondaryCtaPosition
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.onboarding.data.OnboardingData
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.galrotra.onboarding.data.OnboardingRepository
import com.galrotra.supergraph.OnboardingResponseQuery
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.galrotra.galrotra.purchase.domain.usecase.AutoSubscribeStateUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The onboarding pages (the supergraph's, or the demo pages of the tour) and the page shown: each step is reported
 * as completed, a skip as a step skipped; past the last page onboarding ends ([dismissOnboarding]) and its completion
 * is reported, except in the tour (demo mode), which only leaves demo mode.
 */
@HiltViewModel
class OnboardingViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val onboardingRepository: OnboardingRepository,
    val send: SendAnalyticsEventUseCase,
    val profileRepository: ProfileRepository,
    internal val autoSubscribeStateUseCase: AutoSubscribeStateUseCase,
) : ViewModel() {

    /** A step's end: how it ended ("next", "skip", ...) and what the user chose, if anything. */
    data class OnboardingStepAction(val actionType: String, val actionDetail: String? = null)

    /** The activity selector's exit event: how it was left, from where and which step, and the activities picked. */
    data class AnalyticsData(
        val eventName: String,
        val exitMethod: String,
        val origin: OriginActivitySelector,
        val onboardingStep: Int?,
        val activityListEventName: String,
        val activityList: String,
    )

    /** A skip of the page shown; [skipSoftlanding] passes over the soft landing too. */
    data class SkipEvent(val stepActionMetadata: String? = null, val skipSoftlanding: Boolean = false)

    /** The pages to show: null until fetched; empty when there is no onboarding. */
    val hasOnboardingPages: StateFlow<OnboardingData?> = onboardingRepository.getHasOnboardingPages()

    val isInDemoMode: StateFlow<Boolean> = onboardingRepository.isInDemoMode.asStateFlow()

    /** The index of the page shown. */
    val zeroBasedIndexPage = MutableStateFlow(0)

    internal val _advancePage = MutableSharedFlow<Int>()
    val advancePage: SharedFlow<Int> = _advancePage.asSharedFlow()

    internal val _skipSoftlanding = MutableSharedFlow<Boolean>()

    internal val _userSubscriptionAndLayersError = MutableSharedFlow<Throwable>()
    val userSubscriptionAndLayersError: SharedFlow<Throwable> = _userSubscriptionAndLayersError.asSharedFlow()

    private val _skipEvents = MutableSharedFlow<SkipEvent>()

    private val _dismissOnboarding = MutableSharedFlow<Boolean>()

    /** Emits once onboarding has ended (true: completed or dismissed by the user). */
    val dismissOnboarding: SharedFlow<Boolean> = _dismissOnboarding.asSharedFlow()

    private val _showProgressIndicator = MutableStateFlow(false)
    val showProgressIndicator: StateFlow<Boolean> = _showProgressIndicator.asStateFlow()

    private val pages get() = hasOnboardingPages.value?.pages.orEmpty()

    val currentlyDisplayedPageType: OnboardingPageTypes?
        get() = OnboardingPageTypes.fromKey(pages.getOrNull(zeroBasedIndexPage.value)?.key)

    val onboardingResponseBodyForCurrentPage: OnboardingResponseQuery.Body?
        get() = pages.getOrNull(zeroBasedIndexPage.value)?.body

    init {
        viewModelScope.launch { _skipEvents.collect(SkipEventCollector(this@OnboardingViewModel)) }
        // The auto-subscribe page's skip (its Split config, or "Skip")
        viewModelScope.launch { onboardingRepository.fetchAutoSubSkipButtonConfig() }
    }

    /** Fetches the user's onboarding pages (none while an earlier completion is still unreported). */
    suspend fun checkForOnboarding() = onboardingRepository.fetchOnboardingPages()

    /** The tour: the demo pages, from the first. */
    fun showMockOnboardingExperience() {
        zeroBasedIndexPage.value = 0
        viewModelScope.launch { onboardingRepository.emitMockOnboardingPages() }
    }

    fun onPageChanged(index: Int) {
        zeroBasedIndexPage.value = index
        sendStepViewedEvent()
    }

    fun sendStepViewedEvent() {
        if (isInDemoMode.value) return
        currentlyDisplayedPageType?.let { send(AnalyticsEvent("onboarding_step_viewed", "step" to it.key)) }
    }

    fun sendStepCompletedEvent(action: OnboardingStepAction) {
        if (isInDemoMode.value) return
        val step = currentlyDisplayedPageType?.key ?: return
        send(AnalyticsEvent("onboarding_step_completed", *AnalyticsEvent.props("step" to step, "action" to action.actionType, "detail" to action.actionDetail)))
    }

    /** The page after the one shown; past the last one onboarding ends. */
    fun resolveTargetPageIndex(): Int = zeroBasedIndexPage.value + 1

    fun advanceToNextOnboardingPage(
        action: String? = null,
        actionDetail: String? = null,
        skipSoftlanding: Boolean = false,
        stepActionType: String? = null,
    ) {
        val type = action ?: stepActionType
        viewModelScope.launch {
            advanceToNextOnboardingPageBlock(this@OnboardingViewModel, type?.let { OnboardingStepAction(it, actionDetail) }, skipSoftlanding)
        }
    }

    fun onSkip() {
        viewModelScope.launch { _skipEvents.emit(SkipEvent(currentlyDisplayedPageType?.key)) }
    }

    private val assetMapper = VerticalOnboardingAssetMapper()

    /** Asks the screen to request the location permission (the location page's button). */
    val launchLocationPermissionRequest = MutableSharedFlow<Unit>()

    /** Asks the screen to request the notification permission (the notification page's button). */
    val launchNotificationPermission = MutableSharedFlow<Unit>()

    /** The auto-subscribe page's purchase (the store's), and its web (Stripe) purchase. */
    val startPurchaseFlow = MutableSharedFlow<Unit>()
    val startStripePurchaseFlow = MutableSharedFlow<Unit>()

    private val selectedFeatures = MutableStateFlow<Map<Int, Set<OnboardingResponseQuery.Feature>>>(emptyMap())

    private val pageState = combine(hasOnboardingPages, zeroBasedIndexPage, selectedFeatures) { _, index, _ -> index }

    /** The footer of the page shown: its button's label (the page's own, or "Next") and its skip, if the page has one. */
    val commonButtonsState: StateFlow<OnboardingFooterWithButtonsState> =
        combine(pageState, onboardingRepository.autoSubSecondaryButtonConfigFlow) { index, autoSubSkip -> buttonsForPage(index, autoSubSkip) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, buttonsForPage(0, null))

    /** The selector page shown: its texts, its options and those picked. */
    val serverDrivenSelectorState: StateFlow<OnboardingServerDrivenSelectorState> =
        pageState.map { selectorStateForPage(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, selectorStateForPage(0))

    /** The state selector (hunt's): not offered in this build's verticals, so it stays empty. */
    val onboardingStateSelectorScreenState: StateFlow<StateSelectionScreenState> = MutableStateFlow(StateSelectionScreenState())

    /** The preferred-state page (fish's): the network-error default until its layers are known. */
    val onboardingPreferredState: StateFlow<OnboardingPreferredStateConfig> =
        MutableStateFlow(OnboardingPreferredStateConfig.DEFAULT_IF_NETWORK_ERROR)

    var preferredState: State? = null
        private set

    val defaultNotificationUiConfig: OnboardingNotificationPermissionUIConfig get() = NotificationPermissionUiConfigProvider()

    val notificationScreenState: StateFlow<OnboardingNotificationPermissionUIConfig> =
        OnboardingNotificationPermissionUiConfigFlow(arrayOf(hasOnboardingPages, zeroBasedIndexPage), this)
            .stateIn(viewModelScope, SharingStarted.Eagerly, defaultNotificationUiConfig)

    private fun page(index: Int) = pages.getOrNull(index)

    private fun buttonsForPage(index: Int, autoSubSkip: SecondaryButtonConfig?): OnboardingFooterWithButtonsState {
        val body = page(index)?.body
        val type = OnboardingPageTypes.fromKey(page(index)?.key)
        val upperRight = SecondaryButtonConfig.Companion.SecondaryButtonPosition.UPPER_RIGHT
        val (label, skip) = when {
            body?.onOnboardingEducation != null -> body.onOnboardingEducation.buttonTitle to null
            body?.onOnboardingSelection != null -> body.onOnboardingSelection.onboardingSelectionConfirmLabel to
                SecondaryButtonConfig(body.onOnboardingSelection.skipSelectionLabel, upperRight)
            body?.onOnboardingLocationPrompt != null -> body.onOnboardingLocationPrompt.onboardingLocationConfirmLabel to
                SecondaryButtonConfig(body.onOnboardingLocationPrompt.skipSelectionLabel, upperRight)
            body?.onOnboardingNotification != null -> body.onOnboardingNotification.ctaTitle to
                SecondaryButtonConfig(body.onOnboardingNotification.cancel, SecondaryButtonConfig.Companion.SecondaryButtonPosition.LOWER)
            body?.onOnboardingTrialTimeline != null -> body.onOnboardingTrialTimeline.ctaText to
                body.onOnboardingTrialTimeline.secondaryCtaConfig?.let { SecondaryButtonConfig(it.label, it.position.toButtonPosition()) }
            body?.onOnboardingComparisonChart != null -> body.onOnboardingComparisonChart.ctaText to
                body.onOnboardingComparisonChart.secondaryCtaConfig?.let { SecondaryButtonConfig(it.label, it.position.toButtonPosition()) }
            type == OnboardingPageTypes.AUTO_SUBSCRIBE -> null to autoSubSkip
            else -> null to null
        }
        return OnboardingFooterWithButtonsState(
            primaryButtonConfig = PrimaryButtonConfig(buttonText = label),
            secondaryButtonConfig = skip ?: SecondaryButtonConfig(null, upperRight),
        )
    }

    private fun SecondaryCtaPosition?.toButtonPosition() = when (this?.name) {
        "UPPER_LEFT" -> SecondaryButtonConfig.Companion.SecondaryButtonPosition.UPPER_LEFT
        "LOWER" -> SecondaryButtonConfig.Companion.SecondaryButtonPosition.LOWER
        else -> SecondaryButtonConfig.Companion.SecondaryButtonPosition.UPPER_RIGHT
    }

    private fun selectorStateForPage(index: Int): OnboardingServerDrivenSelectorState {
        val selection = page(index)?.body?.onOnboardingSelection
        return OnboardingServerDrivenSelectorState(
            serverConfig = selection,
            selectorFeatures = selection?.featureSet?.features.orEmpty().map { OnboardingSelectorFeature.fromFeature(it, assetMapper) },
            selectedFeatures = selectedFeatures.value[index].orEmpty(),
            hasBackgroundImage = selection?.background != null,
            currentPageNumber = index + 1,
        )
    }

    /** The first page resets what was picked on the pages. */
    fun initButtonState() {
        selectedFeatures.value = emptyMap()
    }

    /** The paywall pages are the plain ones here (no extended paywall experiment in the tree). */
    fun isExtendedPaywallExperience() = false

    /** A tap on a selector option picks it, or takes it off; a single-choice selector keeps only the last. */
    fun onFeatureSelected(feature: OnboardingResponseQuery.Feature) {
        val index = zeroBasedIndexPage.value
        val single = page(index)?.body?.onOnboardingSelection?.selectionMode?.name == "SINGLE"
        val current = selectedFeatures.value[index].orEmpty()
        val next = when {
            feature in current -> current - feature
            single -> setOf(feature)
            else -> current + feature
        }
        selectedFeatures.value = selectedFeatures.value + (index to next)
    }

    // The text-entry and region (state) pages are not among this build's page kinds (OnboardingPagerPage), so what
    // they would send changes nothing here
    fun onStringSelected(value: String) = Unit

    fun onStringAction(value: String) = Unit

    fun onRegionSelected(region: RegionSelectorItem) = Unit

    fun onPreferredStateSelected(state: State?) {
        preferredState = state
    }

    /** The close button: onboarding ends where it stands. */
    fun onCloseClick() = finishOnboarding()

    /** The picks of the selector page shown are kept for the onboarding result. */
    internal fun processUserSelections() {
        val index = zeroBasedIndexPage.value
        val selection = page(index)?.body?.onOnboardingSelection ?: return
        val picked = selectedFeatures.value[index].orEmpty().toList()
        onboardingRepository.selectionAnalytics.value =
            onboardingRepository.selectionAnalytics.value.filter { it.analyticsId != selection.analyticsId } +
                SelectionAnalytics(selection.analyticsId, picked)
    }

    /** The page's primary button: it goes on, asks for a permission, or starts the purchase. */
    fun onPrimaryButtonClicked(pageType: OnboardingPageTypes) {
        viewModelScope.launch {
            when (pageType) {
                OnboardingPageTypes.ONBOARDING_SELECTOR -> {
                    advanceToNextOnboardingPage(action = "next")
                    processUserSelections()
                }
                OnboardingPageTypes.AUTO_SUBSCRIBE -> startPurchaseFlow.emit(Unit)
                OnboardingPageTypes.LOCATION_PERMISSION -> launchLocationPermissionRequest.emit(Unit)
                OnboardingPageTypes.ACTIVITY_SELECTOR -> if (profileRepository.selectedActivitiesToStore.value.isNotEmpty()) {
                    sendActivitySelectorExited("next")
                    profileRepository.onExitActivitySelector(OriginActivitySelector.ONBOARDING)
                    advanceToNextOnboardingPage(action = "next")
                }
                OnboardingPageTypes.NOTIFICATION_PERMISSION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launchNotificationPermission.emit(Unit)
                } else {
                    notificationsPermissionAccepted()
                    advanceToNextOnboardingPage(action = "next")
                }
                // The state selection is saved by the trials' setup use case, which is not in this build: only the tour goes on
                OnboardingPageTypes.STATE_SELECTOR -> if (isInDemoMode.value) advanceToNextOnboardingPage(action = "next")
                else -> advanceToNextOnboardingPage(action = "next")
            }
        }
    }

    /** The page's skip: the page is passed over. */
    fun onSecondaryButtonClicked(pageType: OnboardingPageTypes) {
        if (pageType == OnboardingPageTypes.ACTIVITY_SELECTOR) sendActivitySelectorExited("skip")
        advanceToNextOnboardingPage(action = "skip", actionDetail = pageType.key)
    }

    private fun sendActivitySelectorExited(exitMethod: String) = send(
        OnboardingActivitySelectorExited(
            AnalyticsData(
                eventName = context.getString(R.string.onboarding_activity_selection_exit_property_name),
                exitMethod = exitMethod,
                origin = OriginActivitySelector.ONBOARDING,
                onboardingStep = zeroBasedIndexPage.value,
                activityListEventName = context.getString(R.string.onboarding_activity_selection_user_property_name),
                activityList = profileRepository.selectedActivitiesToStore.value.joinToString(","),
            )
        )
    )

    fun onStripePurchaseClicked() {
        viewModelScope.launch { startStripePurchaseFlow.emit(Unit) }
    }

    fun sendLocationPermissionGrantedEvent(precision: AnalyticsEvent.LocationPermissionRequestedEvent.LocationPrecision) {
        if (!isInDemoMode.value) send(AnalyticsEvent("onboarding_location_permission", "precision" to precision.name))
    }

    fun sendLocationPermissionDeniedEvent() {
        if (!isInDemoMode.value) send(AnalyticsEvent("onboarding_location_permission", "precision" to "denied"))
    }

    fun notificationsPermissionAccepted() {
        if (!isInDemoMode.value) send(AnalyticsEvent("onboarding_notification_permission", "granted" to "true"))
    }

    fun notificationsPermissionDenied() {
        if (!isInDemoMode.value) send(AnalyticsEvent("onboarding_notification_permission", "granted" to "false"))
    }

    fun searchFor(query: String) = Unit

    fun onStateSelectV2(region: RegionSelectorItem) = onRegionSelected(region)

    /** The shown page's body: the server's config of its selector when it is a selector page. */
    fun getOnboardingServerSelectorConfigForPage(): OnboardingResponseQuery.Body? = page(zeroBasedIndexPage.value)?.body

    fun getBackgroundConfigForPage(index: Int): OnboardingBackgroundConfig {
        val body = page(index)?.body
        val source = body?.onOnboardingEducation?.background?.source
        val selector = body?.onOnboardingSelection?.background?.source
        return OnboardingBackgroundConfig(
            backgroundUrl = source?.onOnboardingUrlAssetSet?.assets?.firstOrNull()?.url
                ?: selector?.onOnboardingUrlAssetSet?.assets?.firstOrNull()?.url,
            backgroundImageRes = assetMapper.getDrawableResourceId(
                source?.onOnboardingBundleAsset?.assetKey ?: selector?.onOnboardingBundleAsset?.assetKey,
            ),
        )
    }

    val screenMapper = OnboardingScreenMapper(assetMapper)

    fun getEducationConfigForPage(index: Int): OnboardingEducationScreenConfig =
        screenMapper.mapToConfig(page(index)?.body?.onOnboardingEducation)

    fun getLocationPromptConfigForPage(index: Int): OnboardingLocationPromptScreenConfig =
        screenMapper.mapToLocationPromptConfig(page(index)?.body?.onOnboardingLocationPrompt) ?: OnboardingLocationPromptScreenConfig()

    fun getTimelineConfigForPage(index: Int): OnboardingResponseQuery.OnOnboardingTrialTimeline? =
        page(index)?.body?.onOnboardingTrialTimeline

    fun setShowProgressIndicator(show: Boolean) {
        _showProgressIndicator.value = show
    }

    /** The close button: onboarding ends where it stands. */
    fun onDismissAction() = finishOnboarding()

    /** Onboarding ends, as past its last page. */
    fun dismissOnboarding() = finishOnboarding()

    private fun finishOnboarding() {
        viewModelScope.launch {
            if (isInDemoMode.value) onboardingRepository.dismissDemoMode() else onboardingRepository.onboardingDismissed()
            _dismissOnboarding.emit(true)
        }
    }
}
