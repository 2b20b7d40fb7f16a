/*
 * Builds the progressive plan comparison page: a tab row with one tab per Plan above a horizontal
 * pager with one page per plan, plus the premium and elite page layouts and the feature list they
 * share. The selected tab and the pager position are separate state, and both are handed to
 * OnboardingProgressivePlanComparisonTabs along with a coroutine scope. Swiping is off, so page
 * changes must come from code holding pagerState. The features come from a fixed local list of
 * five, of which only the last is elite-only.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.feature.purchase.R as FeaturePurchaseR
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The plans the progressive comparison shows, a tab and a page each, in this order. */
enum class Plan { Premium, Elite }

/** A plan feature of the paywall; [eliteOnly] ones come with Elite alone. */
data class PaywallFeature(@StringRes val title: Int, val eliteOnly: Boolean)

/** The features the comparison lists (the same for both plans; the elite list marks its own). */
@Suppress("UNUSED_PARAMETER")
fun getPaywallFeatures(config: ProgressivePlanComparisonConfig?): List<PaywallFeature> = listOf(
    PaywallFeature(FeaturePurchaseR.string.product_benefit_miles_of_trails, eliteOnly = false),
    PaywallFeature(FeaturePurchaseR.string.product_benefit_offline_without_cell_service, eliteOnly = false),
    PaywallFeature(FeaturePurchaseR.string.product_benefit_view_basemaps, eliteOnly = false),
    PaywallFeature(FeaturePurchaseR.string.product_benefit_activity_modes, eliteOnly = false),
    PaywallFeature(FeaturePurchaseR.string.product_benefit_land_information, eliteOnly = true),
)

/** The progressive plan comparison page: a tab per plan over a pager of the plans' feature lists. */
@Composable
fun OnboardingProgressivePlanComparisonUI(progressivePlanComparisonConfig: ProgressivePlanComparisonConfig) {
    /**
     * The tabs and the page count both come from Plan's entry order, so index 0 is Premium and
     * adding a Plan entry adds a tab and a pager page.
     */
    val tabs = remember { Plan.entries.toList() }
    /**
     * Selection starts on Premium and is held apart from pagerState. selectedTabIndex reads this
     * value, so the highlighted tab follows selected rather than the pager's current page.
     */
    val selected = remember { mutableStateOf(Plan.Premium) }
    val pagerState = rememberPagerState { tabs.size }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize()) {
        TabRow(
            selectedTabIndex = tabs.indexOf(selected.value),
            containerColor = YellowstoneTheme.colors.backgroundPrimary,
            indicator = { TabIndicator(tabs, selected).invoke(it) },
        ) {
            OnboardingProgressivePlanComparisonTabs(tabs, scope, pagerState, selected) { selected.value = it }
        }
        // User swiping is off, so the pager moves only when code scrolls pagerState.
        HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
            HorizontalPagerItem(tabs, progressivePlanComparisonConfig, this, page)
        }
    }
}

/**
 * Premium page: a header item, then the feature list item, each built by a helper whose content is
 * invoked on the LazyItemScope.
 */
@Composable
fun OnboardingProgressivePlanComparisonPremiumUI(config: ProgressivePlanComparisonConfig) {
    LazyColumn(Modifier.fillMaxSize()) {
        item { PremiumHeaderItem(config).invoke(this) }
        item { PremiumFeatureListItem(config).invoke(this) }
    }
}

/**
 * Elite page, built the same way from the elite header and list helpers.
 */
@Composable
fun OnboardingProgressivePlanComparisonEliteUI(config: ProgressivePlanComparisonConfig) {
    LazyColumn(Modifier.fillMaxSize()) {
        item { EliteHeaderItem(config).invoke(this) }
        item { EliteFeatureListItem(config).invoke(this) }
    }
}

/**
 * Header for a plan's feature list: text in title style over dimmed subtext.
 */
@Composable
fun ProgressiveComparisonFeatureListHeader(text: String, subtext: String) {
    Column(Modifier.fillMaxWidth().padding(YellowstoneTheme.spacing.spacing200)) {
        Text(text, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4)
        Text(subtext, color = YellowstoneTheme.colors.textDim, style = YellowstoneTheme.typography.textBody1)
    }
}

/** A plan's features: premium lists what it includes; elite lists all, its own marked with [eliteText]. */
@Composable
fun ProgressiveComparisonFeatureList(features: List<PaywallFeature>, isElite: Boolean, eliteText: String?) {
    // With the features from getPaywallFeatures, premium shows the four shared features, and elite
    // shows all five with the land information one tagged.
    val spacing = YellowstoneTheme.spacing
    Column(Modifier.fillMaxWidth().padding(horizontal = spacing.spacing200), verticalArrangement = Arrangement.spacedBy(spacing.spacing100)) {
        // The filter keeps every feature for elite and drops eliteOnly ones otherwise. For
        // example, isElite false on a list with one eliteOnly entry shows one row fewer.
        features.filter { isElite || !it.eliteOnly }.forEach { feature ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(spacing.spacing100)) {
                Text("✓", color = YellowstoneTheme.colors.brandPrimary, style = YellowstoneTheme.typography.textBody1Bold)
                Text(stringResource(feature.title), Modifier.weight(1f), YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1)
                // The tag appears only on elite pages and only beside eliteOnly features. A null
                // eliteText falls back to the bundled elite string.
                if (isElite && feature.eliteOnly) {
                    Text(
                        eliteText ?: stringResource(R.string.elite),
                        Modifier
                            .background(YellowstoneTheme.colors.surfaceSecondary, RoundedCornerShape(YellowstoneTheme.radii.radius50))
                            .padding(horizontal = spacing.spacing100),
                        YellowstoneTheme.colors.textPrimary,
                        style = YellowstoneTheme.typography.textMetadata1Bold,
                    )
                }
            }
        }
    }
}
