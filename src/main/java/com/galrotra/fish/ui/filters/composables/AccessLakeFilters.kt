/*
 * Shows the lake access filter panel. A full-size column with the theme's horizontal padding holds
 * a weighted scrolling list and a done button below it. The list has a single item, the boat
 * launch filters with their header. The selection flags and the toggle callback pass straight
 * through to AccessFiltersWithHeader.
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
import androidx.compose.ui.unit.dp

import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun AccessLakeFilters(
    carryInBoatLaunchSelected: Boolean,
    trailerAccessibleBoatLaunchSelected: Boolean,
    toggleBoatLaunch: ToggleBoatLaunch,
    onDoneClick: DoneClick,
    lockedState: UiLockedState
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = YellowstoneTheme.spacing.spacing250, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Giving the list weight(1f) lets it take all the height the button does not need, so
            // the button stays at the bottom however long the list grows.
            LazyColumn(
                modifier = Modifier.weight(1f)
            ) {
                item {
                    // showFishUpsell is true only when lockedState is LOCKED, so any other state
                    // hides the upsell while still passing the state itself along.
                    AccessFiltersWithHeader(
                        carryInBoatLaunchSelected = carryInBoatLaunchSelected,
                        trailerAccessibleBoatLaunchSelected = trailerAccessibleBoatLaunchSelected,
                        toggleBoatLaunch = toggleBoatLaunch,
                        lockedState = lockedState,
                        showFishUpsell = lockedState == UiLockedState.LOCKED
                    )
                }
            }
            DoneButton(onDoneClick)

        }

}
