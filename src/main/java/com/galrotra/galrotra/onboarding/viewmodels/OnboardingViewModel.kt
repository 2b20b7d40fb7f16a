package com.galrotra.galrotra.onboarding.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.onboarding.data.OnboardingData
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.galrotra.onboarding.data.OnboardingRepository
import com.galrotra.supergraph.OnboardingResponseQuery
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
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
    private val onboardingRepository: OnboardingRepository,
    val send: SendAnalyticsEventUseCase,
) : ViewModel() {

    /** A step's end: how it ended ("next", "skip", ...) and what the user chose, if anything. */
    data class OnboardingStepAction(val actionType: String, val actionDetail: String? = null)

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
        viewModelScope.launch {
            advancePage.collect { index -> if (index < pages.size) onPageChanged(index) else finishOnboarding() }
        }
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
