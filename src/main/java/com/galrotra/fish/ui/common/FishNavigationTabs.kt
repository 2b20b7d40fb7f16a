/*
 * Defines the waterbody sheet's tabs and draws a chosen subset of them as a tab row. Taps are
 * passed back through onTabSelected, and the caller holds the selected tab.
 */
package com.galrotra.fish.ui.common

import androidx.annotation.StringRes
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.fish.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The tabs of a waterbody's sheet. */
enum class FishQueryTab(@StringRes val titleRes: Int) {
    OVERVIEW(R.string.fish_tab_overview),
    FISHING_AREAS(R.string.fish_tab_fishing_areas),
    SPECIES(R.string.fish_tab_species),
    WEATHER(R.string.fish_tab_weather),
}

/** The tab row over a waterbody's sheet: [tabs] in order, [selectedTab] marked. */
@Composable
fun FishNavigationTabs(
    tabs: List<FishQueryTab>,
    selectedTab: FishQueryTab,
    onTabSelected: (FishQueryTab) -> Unit,
) {
    // If selectedTab is not in tabs, indexOf gives -1. coerceAtLeast(0) then points the indicator
    // at the first tab, while no Tab is marked selected.
    TabRow(
        selectedTabIndex = tabs.indexOf(selectedTab).coerceAtLeast(0),
        containerColor = YellowstoneTheme.colors.backgroundPrimary,
        contentColor = YellowstoneTheme.colors.textPrimary,
        divider = { FishNavigationTabsEmptyContent() },
    ) {
        tabs.forEach { tab ->
            Tab(
                selected = tab == selectedTab,
                onClick = { onTabSelected(tab) },
                text = { Text(stringResource(tab.titleRes), style = YellowstoneTheme.typography.textBody2) },
            )
        }
    }
}
