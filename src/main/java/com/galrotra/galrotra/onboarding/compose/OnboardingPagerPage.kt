/*
 * Turns one server onboarding page into its screen and supplies the pieces the pager shares: data
 * holders for the auto-subscribe, state selector and location pages, the footer and the top skip
 * button, and small screens for the selector, trial timeline, notification and auto-subscribe
 * pages. OnboardingPagerPage takes the page at pageIndex and maps its key through
 * OnboardingPageTypes.fromKey to a branch. Each branch pulls that kind's config from the caller,
 * often through per-index lambdas. PageTexts and OnboardingSelectableRow are the common title
 * block and tappable row, used by these screens and by the activity and preferred-state screens.
 */
package com.galrotra.galrotra.onboarding.compose

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.data.purchase.domain.model.BasePurchaseData
import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.data.purchase.impl.config.BreakdownTreatment
import com.galrotra.feature.purchase.model.TrialTimelineItem
import com.galrotra.galrotra.account.profile.ActivityOfInterest
import com.galrotra.galrotra.onboarding.data.OnboardingBackgroundConfig
import com.galrotra.galrotra.onboarding.data.OnboardingFooterWithButtonsState
import com.galrotra.galrotra.onboarding.data.OnboardingNotificationPermissionUIConfig
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.galrotra.onboarding.data.OnboardingPreferredStateConfig
import com.galrotra.galrotra.onboarding.data.OnboardingPurchaseScreenConfig
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig
import com.galrotra.galrotra.onboarding.data.StateSelectorWithImageValue
import com.galrotra.galrotra.onboarding.domain.OnboardingAssetMapper
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener
import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeState
import com.galrotra.galrotra.purchase.ui.viewmodel.CompareProductsViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.RegionSelectorItem
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

/** What the auto-subscribe page shows: its texts, the plans and the one chosen, and the purchase's state. */
data class OnboardingAutoSubPageData(
    val title: String,
    val autoSubscribeState: AutoSubscribeState,
    val termsAndConditionsText: String,
    val privacyText: String,
    val productBenefits: CompareProductsViewModel.CompareBenefits,
    val isPlanAvailable: Boolean,
    val isEligibleForTrial: Boolean,
    val selectedActivity: List<String>,
    val isActivityEnabled: Boolean,
    val selectedPlan: Int?,
    val showPaywall: () -> Unit,
    val isFromSettings: Boolean,
    val breakdownTreatment: BreakdownTreatment?,
    val purchaseTemplate: PurchaseTemplate?,
    val isOnboardingFlow: Boolean,
    val showsDiscountRow: Boolean,
    val showsStandardLegalText: Boolean,
    val purchaseScreenConfig: OnboardingPurchaseScreenConfig?,
)

/** The state selector page (hunt's): whether it can be edited, its image, the states picked and what they unlock. */
data class StateSelectionScreenState(
    val enableEdit: Boolean = false,
    val data: StateSelectorWithImageValue? = null,
    val selectedList: List<String?> = emptyList(),
    val resetSelectedStates: Set<String?> = emptySet(),
    val subscribedStates: Int = 0,
    val entitledLayers: Int = 0,
)

/** The location page's texts and picture. */
data class OnboardingLocationPromptScreenConfig(
    val eyebrow: String? = null,
    val title: String? = null,
    val contentBullets: List<String> = emptyList(),
    val remoteMediaUrl: String? = null,
)

/** Asks for the location permission, fine or coarse. */
fun ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>.handleLocationPermissionRequest() =
    launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))

/**
 * Adapts the caller's nullable handlers to the footer's required ones. Every lambda is always
 * passed, a null handler makes its tap do nothing, and the tertiary handler is wired to the
 * footer's Stripe purchase click.
 */
@Composable
fun OnboardingFooterWithButtons(
    state: OnboardingFooterWithButtonsState,
    onPrimaryButtonClick: (() -> Unit)?,
    onSecondaryButtonClick: (() -> Unit)?,
    onTertiaryButtonClick: (() -> Unit)?,
) {
    OnboardingFooterUI(
        state = state,
        onPrimaryClick = { onPrimaryButtonClick?.invoke() },
        onSecondaryClick = { onSecondaryButtonClick?.invoke() },
        onStripePurchaseClick = { onTertiaryButtonClick?.invoke() },
    )
}

/** The page's skip at the top of the screen; nothing when the page has no skip label. */
@Composable
fun UpperRightSecondaryButton(config: SecondaryButtonConfig, onClick: () -> Unit) {
    // A null or blank label returns before anything is composed, so such a page shows no skip
    // button at all.
    val label = config.label?.takeIf { it.isNotBlank() } ?: return
    TextButton(onClick = onClick) {
        Text(label, color = YellowstoneTheme.colors.textConstantPrimary, style = YellowstoneTheme.typography.textBody0Bold)
    }
}

/** One page of the pager: the screen its kind of page shows. */
@Composable
fun OnboardingPagerPage(
    pageIndex: Int,
    pages: List<OnboardingResponseQuery.OnboardingPage>,
    commonButtonsState: OnboardingFooterWithButtonsState,
    pagerState: PagerState,
    backgroundConfigForPage: (Int) -> OnboardingBackgroundConfig,
    serverDrivenSelectorState: OnboardingServerDrivenSelectorState,
    selectedActivities: ImmutableList<ActivityOfInterest>,
    onActivitySelected: ((ActivityOfInterest) -> Unit)?,
    onboardingAutoSubPageData: OnboardingAutoSubPageData,
    purchaseSelectionListener: PurchaseSelectionListener?,
    educationScreenConfigForPage: (Int) -> OnboardingEducationScreenConfig,
    onPermissionRequested: (() -> Unit)?,
    onTextEntered: ((String) -> Unit)?,
    locationPromptConfigForPage: (Int) -> OnboardingLocationPromptScreenConfig,
    notificationScreenConfig: OnboardingNotificationPermissionUIConfig,
    onFeatureClicked: ((OnboardingResponseQuery.Feature) -> Unit)?,
    preferredStatesState: OnboardingPreferredStateConfig,
    onStateSelected: (com.galrotra.galrotra.utils.State) -> Unit,
    progressivePlanComparisonConfig: ProgressivePlanComparisonConfig?,
    stateSelectorScreenState: StateSelectionScreenState,
    onSelectorOptionClicked: ((String) -> Unit)?,
    onRegionSelected: ((RegionSelectorItem) -> Unit)?,
    trialTimelineForPage: (Int) -> OnboardingResponseQuery.OnOnboardingTrialTimeline?,
) {
    // getOrNull turns an index outside the list, such as 4 for a four-page list, into an empty
    // page instead of an exception.
    val page = pages.getOrNull(pageIndex) ?: return
    val footerVisible = commonButtonsState.displayFooterContent
    val body = page.body
    // Each kind of page in the wrapper it scrolls in: the lists and pagers scroll by themselves.
    when (OnboardingPageTypes.fromKey(page.key)) {
        // Activity selection passes the caller's nullable callback straight on and uses its own
        // footer wrapper instead of the lazy or scrollable ones.
        OnboardingPageTypes.ACTIVITY_SELECTOR -> PagerScreenFooterContent(footerVisible, selectedActivities, onActivitySelected)
        // A comparison page whose body lacks the chart fragment renders nothing. A trial timeline
        // page behaves the same way when trialTimelineForPage returns null.
        OnboardingPageTypes.PRODUCT_COMPARISON -> body?.onOnboardingComparisonChart?.let {
            ComparisonChartPage(footerVisible, it, commonButtonsState)()
        }
        OnboardingPageTypes.PROGRESSIVE_PLAN_COMPARISON -> OnboardingLazyPageContent(footerVisible) {
            // A null progressive config is replaced by ProgressivePlanComparisonConfig's defaults,
            // so the page still shows.
            ProgressivePlanComparisonPage(progressivePlanComparisonConfig ?: ProgressivePlanComparisonConfig())()
        }
        OnboardingPageTypes.PREFERRED_STATE -> OnboardingScrollablePageContent(showFooterSpace = footerVisible) {
            // Null states from the page are dropped, so onStateSelected only ever receives a
            // picked state and a deselect is not forwarded.
            PreferredStatePage(preferredStatesState) { state -> state?.let(onStateSelected) }()
        }
        OnboardingPageTypes.TRIAL_TIMELINE -> trialTimelineForPage(pageIndex)?.let { TrialTimelinePage(footerVisible, it, commonButtonsState)() }
        OnboardingPageTypes.CUSTOMER_REVIEW -> OnboardingLazyPageContent(footerVisible) { OnboardingCustomerReviewContent() }
        else -> OnboardingLazyPageContent(footerVisible = footerVisible) {
            // Every other kind shares a lazy wrapper around a scrollable body. Only the outer
            // wrapper gets footerVisible and the inner one gets false, so the footer flag is
            // applied at one level only.
            OnboardingScrollablePageContent(showFooterSpace = false) {
                // The key is mapped again to pick the body. A kind with no case here gets an empty
                // PageTexts, which is just a padded column.
                when (OnboardingPageTypes.fromKey(page.key)) {
                    // The interactive selector is composed only while this page is the pager's
                    // current page. At any other time, such as while it is composed beside the
                    // current page, it shows just the selection title.
                    OnboardingPageTypes.ONBOARDING_SELECTOR -> if (pagerState.currentPage == pageIndex) {
                        ServerDrivenSelectorPage(serverDrivenSelectorState, onFeatureClicked)()
                    } else {
                        PageTexts(body?.onOnboardingSelection?.onboardingSelectionTitle, emptyList())
                    }
                    // Both education config variants draw the same title and subtitles.
                    OnboardingPageTypes.EDUCATION -> when (val config = educationScreenConfigForPage(pageIndex)) {
                        is OnboardingEducationScreenConfig.MediaConfig -> PageTexts(config.title, config.subtitles)
                        is OnboardingEducationScreenConfig.BackgroundConfig -> PageTexts(config.title, config.subtitles)
                    }
                    OnboardingPageTypes.LOCATION_PERMISSION -> locationPromptConfigForPage(pageIndex).let {
                        // Eyebrow and title are joined with a newline into one title. With eyebrow
                        // "Step 2" and title "Location" it reads "Step 2\nLocation", with only a
                        // title it is that title, and with neither the empty join becomes null, so
                        // no title is drawn.
                        PageTexts(listOfNotNull(it.eyebrow, it.title).joinToString("\n").ifEmpty { null }, it.contentBullets)
                    }
                    // A notification fragment from the server takes precedence. The locally
                    // configured NotificationPermissionPage is shown only when the body has no
                    // such fragment, since PageTexts returns Unit and never triggers the elvis.
                    OnboardingPageTypes.NOTIFICATION_PERMISSION -> body?.onOnboardingNotification?.let {
                        PageTexts(it.onboardingNotificationTitle, listOf(it.onboardingNotificationSubtitle))
                    } ?: NotificationPermissionPage(notificationScreenConfig)()
                    // Without a purchase listener the auto-subscribe page draws nothing.
                    OnboardingPageTypes.AUTO_SUBSCRIBE -> purchaseSelectionListener?.let {
                        AutoSubscribePage(onboardingAutoSubPageData, it)()
                    }
                    else -> PageTexts(null, emptyList())
                }
            }
        }
    }
}

/**
 * Common text block: an optional title over body lines spaced 12dp apart. A null title is left
 * out, and an empty list leaves just the padded column.
 */
@Composable
private fun PageTexts(title: String?, lines: List<String>) {
    Column(Modifier.fillMaxWidth().padding(YellowstoneTheme.spacing.spacing200), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        title?.let { Text(it, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle3) }
        lines.forEach { Text(it, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1) }
    }
}

/**
 * Tappable full-width row: a selected row shows bold text inside a 2dp border in the text color,
 * and others show regular text in a 1dp gray border. The modifier order matters: the first padding
 * is outside the border and click area and the last one is inside. So the gaps between rows are
 * not tappable, while the whole bordered box is.
 */
@Composable
internal fun OnboardingSelectableRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        label,
        color = YellowstoneTheme.colors.textPrimary,
        style = if (selected) YellowstoneTheme.typography.textBody0Bold else YellowstoneTheme.typography.textBody1,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = 4.dp)
            .border(if (selected) 2.dp else 1.dp, if (selected) YellowstoneTheme.colors.textPrimary else Color.Gray, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(YellowstoneTheme.spacing.spacing150),
    )
}

/** The server's selector page: its title and subtitle, and its options as tiles, those picked outlined. */
@Composable
fun OnboardingServerDrivenSelectorUI(
    pageData: OnboardingServerDrivenSelectorState,
    onFeatureSelected: (OnboardingResponseQuery.Feature) -> Unit = {},
) {
    // Emits the titles and tiles straight into the caller's layout with no container of its own. A
    // tile counts as selected when its feature is in selectedFeatures, and every tap goes to
    // onFeatureSelected, which defaults to doing nothing.
    ScreenTitles(pageData.serverConfig)
    pageData.selectorFeatures.forEach { option ->
        FeatureSelector(
            featureId = option.feature,
            bundleDrawableResId = option.bundleDrawableResId,
            isSelected = option.feature in pageData.selectedFeatures,
            onSelected = onFeatureSelected,
            hasBackgroundImage = pageData.hasBackgroundImage,
            modifier = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = 4.dp),
            fillTextWidth = true,
        )
    }
}

/** The selector's options with their bundled pictures. */
fun List<OnboardingResponseQuery.Feature>.toSelectorFeatures(assetMapper: OnboardingAssetMapper): List<OnboardingSelectorFeature> =
    map { OnboardingSelectorFeature.fromFeature(it, assetMapper) }

/** The trial's timeline, a list that scrolls by itself (its page holder puts it in the lazy page): the page's texts, then each step of the trial. */
@Composable
fun OnboardingTrialTimelineScreen(
    pageData: OnboardingResponseQuery.OnOnboardingTrialTimeline,
    timelineItems: List<TrialTimelineItem>,
    isLeftAlign: Boolean,
) {
    // The page texts sit in the first lazy item, with the subtitle dropped when null. Each
    // timeline entry then shows only its subtitle string resource, 8dp apart.
    LazyColumn(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { PageTexts(pageData.title, listOfNotNull(pageData.subtitle)) }
        items(timelineItems) { item ->
            Text(
                stringResource(item.subtitle),
                Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody1,
            )
        }
    }
}

/** The notification page by its configured texts. */
@Composable
fun OnboardingNotificationPermissionUI(notificationScreenConfig: OnboardingNotificationPermissionUIConfig) {
    PageTexts(stringResource(notificationScreenConfig.title), listOf(stringResource(notificationScreenConfig.subtitle)))
}

/** The auto-subscribe page: the plans (a tap chooses one), the terms and the privacy policy. */
@Composable
fun OnboardingAutoSubscribeScreen(data: OnboardingAutoSubPageData, purchaseListener: PurchaseSelectionListener) {
    // Emits straight into the caller's layout: a title, a row per product, then the terms and
    // privacy links; null or empty products leave just the title and links. A row reads the name
    // and first store price joined by " · ", e.g. "Annual · $29.99", or only the name when the
    // product has no store info.
    PageTexts(data.title, emptyList())
    data.autoSubscribeState.products.orEmpty().forEach { product ->
        val info = product.storeInfos.firstOrNull()
        // Highlighting follows selectedProduct from the state passed in, so a tapped row shows as
        // chosen only once the caller's state changes.
        OnboardingSelectableRow(listOfNotNull(product.name, info?.price).joinToString(" · "), product == data.autoSubscribeState.selectedProduct) {
            // A product without store info ignores taps. Otherwise the vertical chosen by
            // handleVerticalSpecificBehavior is paired with the store info and handed to
            // setSelectedSku.
            info?.let {
                val vertical = handleVerticalSpecificBehavior(
                    hunt = { Subscription.Vertical.Hunt },
                    offroad = { Subscription.Vertical.Offroad },
                    backcountry = { Subscription.Vertical.Backcountry },
                    fish = { Subscription.Vertical.Fish },
                )
                purchaseListener.setSelectedSku(BasePurchaseData.fromProductStoreInfo(it, vertical), 0)
            }
        }
    }
    TextButton(onClick = purchaseListener::onTermsAndConditionsSelected) { Text(data.termsAndConditionsText) }
    TextButton(onClick = purchaseListener::onPrivacyPolicySelected) { Text(data.privacyText) }
}
