/*
 * Builds the lake filter sheet content in Compose: a scrollable list of filter sections sits above
 * a fixed Reset and Done button row. AllLakeFilters reads FiltersViewModel.State and gives each
 * section its part of that state, the matching callback from AllFilterActions, and the same
 * uiLockedState. The lake size, surface and amenity sections keep their own remembered slider or
 * chip state, seeded from the incoming values. A drag or tap therefore shows at once, while the
 * change is also reported upward through the callback. When locked, the slider is disabled and the
 * chips get the disabled chip look.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.RangeSlider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.fish.domain.KnownAmenity
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.fish.ui.common.doWhenUnlocked
import com.galrotra.fish.ui.filters.FiltersViewModel
import com.galrotra.ui.compose.utils.LocalYSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.chip.YSChipSelectionState
import com.galrotra.yellowstone.ui.components.chip.YSChipState
import com.galrotra.yellowstone.ui.components.chip.YSChipToggleable
import com.galrotra.yellowstone.ui.components.chip.YSChipUIState
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlin.math.roundToInt

/**
 * Lays out the sections in a fixed order: locked banner, lake size, surface type, amenities, game
 * fish and map layers. Dividers sit between them, and the button row comes last outside the list.
 */
@Composable
fun AllLakeFilters(
    state: FiltersViewModel.State,
    filterActions: AllFilterActions,
    onResetClick: ResetClick,
    onDoneClick: DoneClick
) {
    // The list accepts user scrolling only when the enclosing bottom sheet reports Full height; at
    // any other height, scroll gestures on it are ignored.
    val bottomSheetHeight = LocalYSBottomSheetHeight.current
    val lazyColumnEnabled = bottomSheetHeight == YSBottomSheetHeight.Full

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list only the height left after the button row is measured. The
        // buttons stay pinned at the bottom and the list scrolls above them rather than pushing
        // them off screen.
        LazyColumn(
            userScrollEnabled = lazyColumnEnabled,
            modifier = Modifier.weight(1f)
        ) {
            // Each section and each divider is a separate lazy item, so they are composed as they
            // scroll into view.
            item {
                LockedFiltersBanner(
                    state = state.uiLockedState
                )
            }
            // The range, its unit label resource and the lock state come straight from state;
            // updateRange receives the rounded slider ends.
            item {
                LakeSizeSection(
                    range = state.lakeAreaRange,
                    labelRes = state.lakeAreaRes,
                    updateRange = filterActions.updateRange,
                    state = state.uiLockedState
                )
            }
            item {
                SectionDivider()
            }
            item {
                SurfaceTypeSection(
                    gravelSelected = state.gravel,
                    naturalSelected = state.natural,
                    pavedSelected = state.paved,
                    surface = filterActions.surface,
                    state = state.uiLockedState
                )
            }
            item {
                SectionDivider()
            }
            item {
                AmenitiesSection(
                    adaParkingSelected = state.adaParking,
                    boatDockSelected = state.boatDock,
                    restroomsSelected = state.restrooms,
                    trailerParkingSelected = state.trailerParking,
                    onAdaParkingToggle = filterActions.toggleAdaParking,
                    onBoatDockToggle = filterActions.toggleBoatDock,
                    onRestroomToggle = filterActions.toggleRestroom,
                    onTrailerParkingToggle = filterActions.toggleTrailerParking,
                    state = state.uiLockedState
                )
            }
            item {
                SectionDivider()
            }
            item {
                GameFishSection(
                    selectedGameFish = state.gameFish,
                    fishIds = state.gameFishIds,
                    toggleFish = filterActions.toggleFish,
                    sectionState = state.uiLockedState
                )
            }
            item {
                SectionDivider()
            }
            item {
                MapLayerSection(
                    mapLayers = state.mapLayerItems,
                    sectionState = state.uiLockedState,
                    toggleLayer = filterActions.toggleMapLayer,
                )
            }
        }
        // Sits outside the LazyColumn, so Reset and Done remain visible however far the list is
        // scrolled.
        BottomSheetButtonRow(
            onResetClick = onResetClick,
            onDoneClick = onDoneClick
        )
    }
}

/**
 * Adds a header, a spacer and horizontal padding around AmenitiesChips; it holds no state and
 * passes the four flags, four callbacks and lock state through unchanged.
 */
@Composable
fun AmenitiesSection(
    adaParkingSelected: Boolean,
    boatDockSelected: Boolean,
    restroomsSelected: Boolean,
    trailerParkingSelected: Boolean,
    onAdaParkingToggle: ToggleAdaParking,
    onBoatDockToggle: ToggleBoatDock,
    onRestroomToggle: ToggleRestroom,
    onTrailerParkingToggle: ToggleTrailerParking,
    state: UiLockedState
) {
    Column(
        modifier = Modifier.padding(
            horizontal = YellowstoneTheme.spacing.spacing200,
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(
            title = stringResource(R.string.fish_access_amenities),
            state = state
        )
        Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing200))
        AmenitiesChips(
            adaParkingSelected = adaParkingSelected,
            boatDockSelected = boatDockSelected,
            restroomsSelected = restroomsSelected,
            trailerParkingSelected = trailerParkingSelected,
            onAdaParkingToggle = onAdaParkingToggle,
            onBoatDockToggle = onBoatDockToggle,
            onRestroomToggle = onRestroomToggle,
            onTrailerParkingToggle = onTrailerParkingToggle,
            state = state
        )
    }
}

/**
 * Each button gets weight(1f), so Reset and Done split the row width equally with spacing250
 * between them. onClick is a reference to each callback's invoke, so a click calls the callback
 * directly.
 */
@Composable
fun BottomSheetButtonRow(
    onResetClick: ResetClick,
    onDoneClick: DoneClick
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(YellowstoneTheme.spacing.spacing200),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing250),
        verticalAlignment = Alignment.Top,
    ) {
        YSButtonSecondary(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            style = YSButtonStyle.FULL,
            text = stringResource(R.string.fish_reset),
            onClick = onResetClick::invoke,
        )
        YSButtonPrimary(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            style = YSButtonStyle.FULL,
            text = stringResource(R.string.fish_done),
            onClick = onDoneClick::invoke,
        )
    }
}

/**
 * Draws a two-thumb slider over 0 to 1000 with a rounded text label, and reports each change as an
 * IntRange through updateRange.
 */
@Composable
fun LakeSizeSection(
    range: IntRange?,
    labelRes: Int,
    updateRange: UpdateLakeAreaRange,
    state: UiLockedState
) {
    // A null range means no filter is set, so the slider starts at the full 0 to 1000 span,
    // matching the bounds given to valueRange below.
    val startRangeValue = range?.first?.toFloat() ?: 0f
    val endRangeValue = range?.last?.toFloat() ?: 1000f
    // Keyed on range: drags change only this local state while the caller keeps passing the same
    // range. A different range from the caller drops the local value and reseeds the slider from
    // it.
    val rangeFloat = remember(range) {
        mutableStateOf(startRangeValue..endRangeValue)
    }
    // Both ends are rounded for display, e.g. a slider value of 12.6..480.2 shows as "13 - 480".
    val rangeText =
        remember(rangeFloat.value) {
            "${rangeFloat.value.start.roundToInt()} - ${rangeFloat.value.endInclusive.roundToInt()}"
        }
    val sizeUnit = stringResource(labelRes)
    // Adds a plus sign when the upper end rounds to the slider maximum of 1000, e.g. 999.6 rounds
    // to 1000 and gets "+", while 999.4 rounds to 999 and does not.
    val displayPlus = remember(rangeFloat.value) {
        if (rangeFloat.value.endInclusive.roundToInt() == 1000) "+" else ""
    }

    Column(
        modifier = Modifier.padding(
            horizontal = YellowstoneTheme.spacing.spacing200,
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            SectionHeader(
                title = stringResource(R.string.fish_lake_size),
                state = state
            )
            // The range label appears only while unlocked; when locked, only the header is left in
            // this row.
            if (state == UiLockedState.UNLOCKED) {
                Text(
                    text = "$rangeText $sizeUnit$displayPlus",
                    color = YellowstoneTheme.colors.textSecondary,
                    style = YellowstoneTheme.typography.textBody1
                )
            }
        }

        // onValueChange fires on each drag step. The local state is set first so the thumbs follow
        // the finger. The rounded ends are then sent to updateRange, so one drag can produce many
        // calls with the same IntRange.
        RangeSlider(
            value = rangeFloat.value,
            onValueChange = {
                rangeFloat.value = it
                updateRange.invoke(
                    IntRange(
                        rangeFloat.value.start.roundToInt(),
                        rangeFloat.value.endInclusive.roundToInt()
                    )
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(YellowstoneTheme.spacing.spacing200),
            valueRange = 0f..1000f,
            enabled = state == UiLockedState.UNLOCKED,
        )
    }
}

/**
 * Shows three toggle chips for boat ramp surface. A tap flips the tapped chip locally and reports
 * the matching KnownAmenity.BoatRampSurface value through the single surface callback.
 */
@Composable
fun SurfaceTypeSection(
    gravelSelected: Boolean,
    naturalSelected: Boolean,
    pavedSelected: Boolean,
    surface: ToggleBoatRampSurface,
    state: UiLockedState,
) {
    Column(
        modifier = Modifier.padding(
            horizontal = YellowstoneTheme.spacing.spacing200,
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(
            title = stringResource(R.string.fish_surface_type),
            state = state
        )
        Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing200))
        // The when covers both lock states: unlocked chips are enabled and locked chips are
        // disabled. Each chip state below takes this value when it is built.
        val ysChipState = when (state) {
            UiLockedState.UNLOCKED -> YSChipUIState.ENABLED
            UiLockedState.LOCKED -> YSChipUIState.DISABLED
        }

        // Each chip state is remembered against its incoming selection flag and the lock state. A
        // new flag or lock state from the caller replaces the local chip state, including any
        // toggle made since.
        val surfacePavedChipState = remember(pavedSelected, state) {
            mutableStateOf(
                YSChipState(
                    state = ysChipState,
                    selectionState = pavedSelected.toChipSelectionState()
                )
            )
        }
        val surfaceGravelChipState = remember(gravelSelected, state) {
            mutableStateOf(
                YSChipState(
                    state = ysChipState,
                    selectionState = gravelSelected.toChipSelectionState()
                )
            )
        }
        val surfaceNaturalChipState = remember(naturalSelected, state) {
            mutableStateOf(
                YSChipState(
                    state = ysChipState,
                    selectionState = naturalSelected.toChipSelectionState()
                )
            )
        }

        // Each action is remembered against the lock state only and is built by doWhenUnlocked;
        // its nullable result is what the chip receives as its action. The toggle is called on the
        // chip state object held in the MutableState rather than by assigning a new value. The
        // callback then gets the ramp type for that chip.
        val pavedAction: (() -> Unit)? = remember(state) {
            doWhenUnlocked(state) {
                surfacePavedChipState.value.toggleSelectionState()
                surface.invoke(KnownAmenity.BoatRampSurface.PavedBoatRamp)
            }
        }
        val gravelAction: (() -> Unit)? = remember(state) {
            doWhenUnlocked(state) {
                surfaceGravelChipState.value.toggleSelectionState()
                surface.invoke(KnownAmenity.BoatRampSurface.GravelBoatRamp)
            }
        }
        val naturalAction: (() -> Unit)? = remember(state) {
            doWhenUnlocked(state) {
                surfaceNaturalChipState.value.toggleSelectionState()
                surface.invoke(KnownAmenity.BoatRampSurface.NaturalBoatRamp)
            }
        }
        // FlowRow wraps chips onto a new line when they don't fit the width, with spacing100
        // between chips and spacing150 between lines.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
            verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150)
        ) {
            YSChipToggleable(
                ysChipState = surfacePavedChipState.value,
                chipText = stringResource(R.string.fish_surface_paved),
                action = pavedAction
            )

            YSChipToggleable(
                ysChipState = surfaceGravelChipState.value,
                chipText = stringResource(R.string.fish_surface_gravel),
                action = gravelAction
            )

            YSChipToggleable(
                ysChipState = surfaceNaturalChipState.value,
                chipText = stringResource(R.string.fish_surface_natural),
                action = naturalAction
            )
        }
    }
}

/**
 * A 1dp rule with spacing200 above and below and no horizontal inset, drawn in the theme's base
 * divider color.
 */
@Composable
fun SectionDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(
            horizontal = 0.dp,
            vertical = YellowstoneTheme.spacing.spacing200
        ),
        thickness = 1.dp,
        color = YellowstoneTheme.colors.dividerBase
    )
}

/**
 * Shows four toggle chips for ADA parking, boat dock, restrooms and trailer parking. Each chip's
 * state is seeded from its own incoming flag, and each chip reports through its own callback.
 */
@Composable
fun AmenitiesChips(
    adaParkingSelected: Boolean,
    boatDockSelected: Boolean,
    restroomsSelected: Boolean,
    trailerParkingSelected: Boolean,
    onAdaParkingToggle: ToggleAdaParking,
    onBoatDockToggle: ToggleBoatDock,
    onRestroomToggle: ToggleRestroom,
    onTrailerParkingToggle: ToggleTrailerParking,
    state: UiLockedState
) {
    // Same lock-to-look mapping as the surface chips: unlocked gives ENABLED and locked gives
    // DISABLED.
    val ysChipUIState = when (state) {
        UiLockedState.UNLOCKED -> YSChipUIState.ENABLED
        UiLockedState.LOCKED -> YSChipUIState.DISABLED
    }

    // Like the surface chips, these are keyed on both the selection flag and the lock state.
    // That way a lock change rebuilds the chip with the matching enabled or disabled look.
    val ysChipStateAdaParking = remember(adaParkingSelected, state) {
        mutableStateOf(
            YSChipState(
                state = ysChipUIState,
                selectionState = adaParkingSelected.toChipSelectionState()
            )
        )
    }
    val ysChipStateBoatDock = remember(boatDockSelected, state) {
        mutableStateOf(
            YSChipState(
                state = ysChipUIState,
                selectionState = boatDockSelected.toChipSelectionState()
            )
        )
    }
    val ysChipStateRestrooms = remember(restroomsSelected, state) {
        mutableStateOf(
            YSChipState(
                state = ysChipUIState,
                selectionState = restroomsSelected.toChipSelectionState()
            )
        )
    }
    val ysChipStateTrailerParking = remember(trailerParkingSelected, state) {
        mutableStateOf(
            YSChipState(
                state = ysChipUIState,
                selectionState = trailerParkingSelected.toChipSelectionState()
            )
        )
    }

    // Follows the surface action pattern: remembered against the lock state only and built by
    // doWhenUnlocked. These callbacks take no argument, because each amenity has its own callback
    // instead of a shared one with a parameter.
    val adaParkingAction: (() -> Unit)? = remember(state) {
        doWhenUnlocked(state) {
            ysChipStateAdaParking.value.toggleSelectionState()
            onAdaParkingToggle.invoke()
        }
    }
    val boatDockAction: (() -> Unit)? = remember(state) {
        doWhenUnlocked(state) {
            ysChipStateBoatDock.value.toggleSelectionState()
            onBoatDockToggle.invoke()
        }
    }
    val restroomsAction: (() -> Unit)? = remember(state) {
        doWhenUnlocked(state) {
            ysChipStateRestrooms.value.toggleSelectionState()
            onRestroomToggle.invoke()
        }
    }
    val trailerParkingAction: (() -> Unit)? = remember(state) {
        doWhenUnlocked(state) {
            ysChipStateTrailerParking.value.toggleSelectionState()
            onTrailerParkingToggle.invoke()
        }
    }

    // The chips are laid out in the order ADA parking, boat dock, restrooms, trailer parking,
    // wrapping with the same spacing as the surface chips.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150)
    ) {
        YSChipToggleable(
            ysChipState = ysChipStateAdaParking.value,
            chipText = stringResource(R.string.fish_amenity_ada_parking),
            action = adaParkingAction
        )
        YSChipToggleable(
            ysChipState = ysChipStateBoatDock.value,
            chipText = stringResource(R.string.fish_amenity_boat_dock),
            action = boatDockAction
        )
        YSChipToggleable(
            ysChipState = ysChipStateRestrooms.value,
            chipText = stringResource(R.string.fish_amenity_restrooms),
            action = restroomsAction
        )
        YSChipToggleable(
            ysChipState = ysChipStateTrailerParking.value,
            chipText = stringResource(R.string.fish_amenity_trailer_parking),
            action = trailerParkingAction
        )
    }
}

/**
 * Turns a selection flag into the chip enum: true gives SELECTED and false gives NOT_SELECTED.
 * Every chip state in these sections is seeded through it.
 */
fun Boolean.toChipSelectionState(): YSChipSelectionState =
    if (this) YSChipSelectionState.SELECTED
    else YSChipSelectionState.NOT_SELECTED
