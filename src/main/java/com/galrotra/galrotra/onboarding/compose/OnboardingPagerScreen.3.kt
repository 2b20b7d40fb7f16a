package com.galrotra.galrotra.onboarding.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.account.profile.ActivityOfInterest
import com.galrotra.galrotra.onboarding.data.OnboardingBackgroundConfig
import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.onboarding.data.OnboardingNotificationPermissionUIConfig
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.galrotra.onboarding.data.OnboardingPreferredStateConfig
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener
import com.galrotra.galrotra.purchase.ui.viewmodel.RegionSelectorItem
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlin.math.absoluteValue
import kotlinx.collections.immutable.ImmutableList

/**
 * Caps the pager and the upper button row on wide screens so content stays in a centered column.
 */
val ONBOARDING_MAX_CONTENT_WIDTH: Dp = 480.dp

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
    // Children draw in order, so the upper secondary button and the footer always sit on top of
    // the backgrounds and the pager.
    Box(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxSize()) {
            // With no pages yet, only a spinner is shown and the pager is never composed with a
            // zero page count.
            if (pages.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(Modifier.testTag("onboarding_loading_spinner"))
                }
            } else {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    if (showPageBackgrounds) {
                        // Every page's background is stacked at full screen size behind the pager,
                        // outside the width cap, and cross-faded by its alpha rather than
                        // scrolled.
                        pages.forEachIndexed { index, _ ->
                            key(index) {
                                val page = pages[index]
                                // key(index) keeps each page's remembered values tied to its index
                                // across recompositions.
                                val pageKeyType = remember(page.key) {
                                    OnboardingPageTypes.fromKey(page.key)
                                }
                                // Recomputed only when the page value changes; passing a new
                                // backgroundConfigForPage lambda alone does not refresh it.
                                val backgroundConfig = remember(page) { backgroundConfigForPage(index) }
                                val analyticsId = page.body?.onOnboardingSelection?.analyticsId
                                // The difficulty selector page always uses the blurred background
                                val forceBlurBackground = remember(pageKeyType, analyticsId) {
                                    pageKeyType == OnboardingPageTypes.ONBOARDING_SELECTOR &&
                                        page.body?.onOnboardingSelection?.analyticsId == "or_difficulty_selector"
                                }
                                Box(
                                    Modifier
                                        .fillMaxSize()
                                        .graphicsLayer {
                                            // Fade each page background in and out as the pager scrolls
                                            val offset = (pagerState.currentPage - index) +
                                                pagerState.currentPageOffsetFraction
                                            // Offset is this page's distance from the visible
                                            // position. For example, with currentPage 2, fraction
                                            // 0.25 and index 3, the offset is -0.75 and the alpha
                                            // is 0.25, while page 2 gets 0.75, so the two sum to
                                            // 1. Pages one or more pages away get alpha 0.
                                            alpha = 1f - offset.absoluteValue.coerceIn(0f, 1f)
                                        }
                                ) {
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
                    // Swiping is disabled, so pages change only through pagerState from code. One
                    // page on each side of the visible one is also composed ahead of time.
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

        // The secondary button is drawn here, over the pager, only when its position is one of the
        // upper ones.
        val position = commonButtonsState.secondaryButtonConfig.position
        if (position.isUpper) {
            // Any upper position other than upper-right goes to the top-left corner.
            val alignment = if (position.isUpperRight) Alignment.TopEnd else Alignment.TopStart
            // Centering a width-capped row places the button at the edge of the content column
            // rather than the screen edge on wide displays.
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
                    // The wrapper is remembered per callback so the button receives a stable
                    // lambda. When no callback is given, a click does nothing.
                    val onClick = remember(onSecondaryButtonClick) {
                        { onSecondaryButtonClick?.invoke(); Unit }
                    }
                    UpperRightSecondaryButton(commonButtonsState.secondaryButtonConfig, onClick)
                }
            }
        }

        // The footer is drawn last, pinned to the bottom, and animates in and out with
        // displayFooterContent.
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
