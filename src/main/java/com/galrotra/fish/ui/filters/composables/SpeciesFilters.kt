/*
 * Lays out the species filter screen as a scrolling list above a Done button. State and actions
 * are passed unchanged to FishSpeciesFiltersWithHeader. The upsell is shown exactly when the state
 * reports no filter permit access.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.galrotra.fish.ui.filters.FiltersViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun SpeciesFilters(
    state: FiltersViewModel.State,
    filterActions: SpeciesFilterActions,
    onDoneClick: DoneClick,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = YellowstoneTheme.spacing.spacing250),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the list only the height left after the button, so Done stays on screen
        // however long the list grows.
        LazyColumn(modifier = Modifier
            .weight(1f)
            .testTag("SpeciesFiltersList")) {
            // The whole filter section is a single lazy item, so it is composed as one block, not
            // row by row.
            item {
                FishSpeciesFiltersWithHeader(
                    state = state,
                    filterActions = filterActions,
                    showUpsell = !state.hasFilterPermitAccess,
                )
            }
        }
        // The test tags let UI tests find the list and the Done button.
        DoneButton(onDoneClick, modifier = Modifier.testTag("SpeciesFilterDoneButton"))
    }
}
