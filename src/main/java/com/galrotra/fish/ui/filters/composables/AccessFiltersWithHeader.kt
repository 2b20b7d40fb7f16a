/*
 * Renders the boat-launch filter section: a header, an optional upsell banner, and two toggle
 * chips for carry-in and trailer-accessible launches. AccessFiltersWithHeader stacks these in a
 * column and passes the selection flags, the ToggleBoatLaunch callback and the lock state down to
 * AccessSelections. AccessSelections turns the lock state into a chip look and keeps a local chip
 * state for each launch type, seeded from the incoming flags. A click flips the local chip and
 * reports the matching KnownAmenity.BoatLaunch to the callback, and new flags from the caller
 * reseed the chips.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.galrotra.fish.domain.KnownAmenity
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.common.FishUpsell
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.fish.ui.common.doWhenUnlocked
import com.galrotra.yellowstone.ui.components.chip.YSChipSelectionState
import com.galrotra.yellowstone.ui.components.chip.YSChipState
import com.galrotra.yellowstone.ui.components.chip.YSChipToggleable
import com.galrotra.yellowstone.ui.components.chip.YSChipUIState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
internal fun AccessFiltersWithHeader(
    modifier: Modifier = Modifier,
    carryInBoatLaunchSelected: Boolean,
    trailerAccessibleBoatLaunchSelected: Boolean,
    toggleBoatLaunch: ToggleBoatLaunch,
    lockedState: UiLockedState,
    showFishUpsell: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header receives the lock state as well, so it can reflect locking alongside the
        // chips below.
        SectionHeader(stringResource(R.string.fish_boat_launch), lockedState)
        // The upsell appears only when the caller opts in, since the parameter defaults to false.
        if (showFishUpsell) {
            FishUpsell(
                modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing200),
            )
        }
        // This gap is always added, whether or not the upsell is shown.
        Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing200))
        AccessSelections(
            carryInBoatLaunchSelected = carryInBoatLaunchSelected,
            trailerAccessibleBoatLaunchSelected = trailerAccessibleBoatLaunchSelected,
            toggleBoatLaunch = toggleBoatLaunch,
            lockedState = lockedState,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun AccessSelections(
    carryInBoatLaunchSelected: Boolean,
    trailerAccessibleBoatLaunchSelected: Boolean,
    toggleBoatLaunch: ToggleBoatLaunch,
    lockedState: UiLockedState,
) {
    // Locking greys the chips through the DISABLED look, while clicks are routed through
    // doWhenUnlocked further down.
    val chipState = when (lockedState) {
        UiLockedState.LOCKED -> YSChipUIState.DISABLED

        UiLockedState.UNLOCKED -> YSChipUIState.ENABLED
    }
    // The chips wrap onto a new line when the width runs out, with spacing100 between chips and
    // spacing150 between rows.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
    ) {
        // Keyed on the incoming selected flag and the chip state. A new value from the caller
        // rebuilds the chip state, so the caller's selection replaces any local toggle. A change
        // in lockedState also rebuilds it.
        val carryInBoatLaunchState = remember(carryInBoatLaunchSelected, chipState) {
            mutableStateOf(
                YSChipState(
                    state = chipState,
                    selectionState = when (carryInBoatLaunchSelected) {
                        // Only true selects the chip, and false falls through to NOT_SELECTED.
                        true -> YSChipSelectionState.SELECTED
                        else -> YSChipSelectionState.NOT_SELECTED
                    },
                )
            )
        }
        YSChipToggleable(
            ysChipState = carryInBoatLaunchState.value,
            chipText = stringResource(R.string.fish_carry_in_boat_launch),
            action = remember(lockedState) {
                doWhenUnlocked(lockedState) {
                    // The local chip is flipped first, so the chip responds before the caller
                    // sends back a new selected flag.
                    carryInBoatLaunchState.value.toggleSelectionState()
                    // The callback gets only the amenity, not the new selected value, so the
                    // caller must track the toggle itself.
                    toggleBoatLaunch.invoke(KnownAmenity.BoatLaunch.CarryInBoatLaunch)
                }
            },
        )
        // Same keying as the carry-in chip: the incoming selected flag or chip state rebuilds this state.
        val trailerAccessibleBoatLaunchState = remember(trailerAccessibleBoatLaunchSelected, chipState) {
            mutableStateOf(
                YSChipState(
                    state = chipState,
                    selectionState = when (trailerAccessibleBoatLaunchSelected) {
                        true -> YSChipSelectionState.SELECTED
                        else -> YSChipSelectionState.NOT_SELECTED
                    },
                )
            )
        }
        YSChipToggleable(
            ysChipState = trailerAccessibleBoatLaunchState.value,
            chipText = stringResource(R.string.fish_trailer_accessible_boat_launch),
            action = remember(lockedState) {
                doWhenUnlocked(lockedState) {
                    // This mirrors the carry-in handler, flipping this chip's local state first.
                    trailerAccessibleBoatLaunchState.value.toggleSelectionState()
                    // This chip reports TrailerBoatLaunch, which keeps the two launch types
                    // separate for the caller.
                    toggleBoatLaunch.invoke(KnownAmenity.BoatLaunch.TrailerBoatLaunch)
                }
            },
        )
    }
}
