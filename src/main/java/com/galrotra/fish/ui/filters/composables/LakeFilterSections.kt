/*
 * Composables for the lake size, ramp surface and amenity sections. Each takes the current
 * selection and the lock state and reports user changes through the typed callbacks it is given.
 * The chip sections share FilterChipsSection for their header and wrapping row, and FilterChip for
 * each chip. When locked, the slider and chips are disabled and the range text is hidden.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.fish.domain.KnownAmenity
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.fish.ui.common.doWhenUnlocked
import com.galrotra.yellowstone.ui.components.chip.YSChipSelectionState
import com.galrotra.yellowstone.ui.components.chip.YSChipState
import com.galrotra.yellowstone.ui.components.chip.YSChipToggleable
import com.galrotra.yellowstone.ui.components.chip.YSChipUIState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlin.math.roundToInt

// The all-filters sheet's lake size, ramp surface and amenities sections as LakeSizeItem, SurfaceTypeItem and
// AmenitiesItem call them (the older sheet's sections in AllLakeFilters.kt take another shape).

/** The slider's top: a range ending here reads "1000+" (no upper bound). */
private const val LAKE_SIZE_MAX = 1000

/** The lake size: a header, the chosen range in [unit] (when unlocked) and a 0..1000 range slider reporting whole numbers. */
@Composable
internal fun LakeSizeSection(
    acreage: IntRange?,
    @StringRes unit: Int,
    onAcreageChange: UpdateLakeAreaRange,
    lockedState: UiLockedState,
) {
    // Keyed on acreage, so the local slider range resets whenever the caller passes a new range.
    // Between such changes it follows the user's drag. A null acreage starts at the full 0..1000
    // range, and 10..250 starts at 10f..250f.
    val range = remember(acreage) { mutableStateOf((acreage?.first ?: 0).toFloat()..(acreage?.last ?: LAKE_SIZE_MAX).toFloat()) }
    // The slider reports floats: for example 12.6 rounds to 13 for both the label and the
    // callback.
    val start = range.value.start.roundToInt()
    val end = range.value.endInclusive.roundToInt()
    Column(Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            SectionHeader(stringResource(R.string.fish_lake_size), lockedState)
            if (lockedState == UiLockedState.UNLOCKED) {
                // The "+" is added only when the rounded end is 1000, and it comes after the unit
                // text.
                Text(
                    text = "$start - $end ${stringResource(unit)}${if (end == LAKE_SIZE_MAX) "+" else ""}",
                    color = YellowstoneTheme.colors.textSecondary,
                    style = YellowstoneTheme.typography.textBody1,
                )
            }
        }
        // onValueChange fires for each movement during a drag. The local range is set first so the
        // thumbs follow the finger, then each rounded IntRange goes to onAcreageChange.
        RangeSlider(
            value = range.value,
            onValueChange = {
                range.value = it
                onAcreageChange(it.start.roundToInt()..it.endInclusive.roundToInt())
            },
            modifier = Modifier.fillMaxWidth().padding(YellowstoneTheme.spacing.spacing200),
            valueRange = 0f..LAKE_SIZE_MAX.toFloat(),
            enabled = lockedState == UiLockedState.UNLOCKED,
        )
    }
}

/** The boat ramp surface: paved, gravel and natural chips, each reporting its surface to [onSurfaceTypeChange]. */
@Composable
internal fun SurfaceTypeSection(
    selectedGravelBoatRamp: Boolean,
    selectedNaturalBoatRamp: Boolean,
    selectedPavedBoatRamp: Boolean,
    onSurfaceTypeChange: ToggleBoatRampSurface,
    lockedState: UiLockedState,
) {
    // The chips always appear in the order paved, gravel, natural, whatever the parameter order.
    FilterChipsSection(R.string.fish_surface_type, lockedState) {
        FilterChip(R.string.fish_surface_paved, selectedPavedBoatRamp, lockedState) { onSurfaceTypeChange(KnownAmenity.BoatRampSurface.PavedBoatRamp) }
        FilterChip(R.string.fish_surface_gravel, selectedGravelBoatRamp, lockedState) { onSurfaceTypeChange(KnownAmenity.BoatRampSurface.GravelBoatRamp) }
        FilterChip(R.string.fish_surface_natural, selectedNaturalBoatRamp, lockedState) { onSurfaceTypeChange(KnownAmenity.BoatRampSurface.NaturalBoatRamp) }
    }
}

/** The access amenities: ADA parking, boat dock, restrooms and trailer parking chips, each with its own toggle. */
@Composable
internal fun AmenitiesSection(
    selectedAdaParking: Boolean,
    selectedBoatDock: Boolean,
    selectedRestroom: Boolean,
    selectedTrailerParking: Boolean,
    onAdaParkingChange: ToggleAdaParking,
    onBoatDockChange: ToggleBoatDock,
    onRestroomChange: ToggleRestroom,
    onTrailerParkingChange: ToggleTrailerParking,
    lockedState: UiLockedState,
) {
    // Each chip calls its own toggle callback without arguments.
    FilterChipsSection(R.string.fish_access_amenities, lockedState) {
        FilterChip(R.string.fish_amenity_ada_parking, selectedAdaParking, lockedState) { onAdaParkingChange() }
        FilterChip(R.string.fish_amenity_boat_dock, selectedBoatDock, lockedState) { onBoatDockChange() }
        FilterChip(R.string.fish_amenity_restrooms, selectedRestroom, lockedState) { onRestroomChange() }
        FilterChip(R.string.fish_amenity_trailer_parking, selectedTrailerParking, lockedState) { onTrailerParkingChange() }
    }
}

/**
 * FlowRow needs the experimental layout opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FilterChipsSection(@StringRes title: Int, lockedState: UiLockedState, chips: @Composable () -> Unit) {
    Column(Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200)) {
        SectionHeader(stringResource(title), lockedState)
        Spacer(Modifier.height(YellowstoneTheme.spacing.spacing200))
        // FlowRow wraps chips onto further lines when they do not fit in one row.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
            verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
        ) { chips() }
    }
}

/** A toggle chip showing [selected] (the filter's value), disabled when locked; a tap toggles it and calls [toggle]. */
@Composable
private fun FilterChip(@StringRes text: Int, selected: Boolean, lockedState: UiLockedState, toggle: () -> Unit) {
    // Rebuilt whenever selected or the lock state changes, so the chip resyncs with the filter's
    // value from outside.
    val chipState = remember(selected, lockedState) {
        YSChipState(
            state = if (lockedState == UiLockedState.LOCKED) YSChipUIState.DISABLED else YSChipUIState.ENABLED,
            selectionState = if (selected) YSChipSelectionState.SELECTED else YSChipSelectionState.NOT_SELECTED,
        )
    }
    YSChipToggleable(
        ysChipState = chipState,
        chipText = stringResource(text),
        action = remember(chipState) {
            // The action is built through doWhenUnlocked with the lock state captured at this
            // point.
            doWhenUnlocked(lockedState) {
                // Flips the chip's own state first so it shows at once. When the new selected
                // value arrives, chipState is rebuilt to match it.
                chipState.toggleSelectionState()
                toggle()
            }
        },
    )
}
