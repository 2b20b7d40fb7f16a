/*
 * Builds the fish species filter section: a header, an optional upsell, a wrapping row of toggle
 * chips for ten species, and four labelled switches, all driven by FiltersViewModel.State.
 * FishSpeciesFiltersWithHeader wraps FishSpeciesSelectors. For each species, FishSpeciesSelectors
 * gets its chip state, label and tap action from createToggleChipData, which uses
 * chipStateForFishType and createChipState to derive a remembered chip state from the selected
 * set. A chip tap calls the supplied species toggle and then toggleSelectionState on the chip
 * state. The switches call SpeciesFilterActions methods and share one lock state.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.common.utils.constants.speciesChipTestTag
import com.galrotra.fish.FishSpecies
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.common.FishUpsell
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.fish.ui.common.getStringRes
import com.galrotra.fish.ui.filters.FiltersViewModel
import com.galrotra.yellowstone.ui.components.chip.YSChipSelectionState
import com.galrotra.yellowstone.ui.components.chip.YSChipState
import com.galrotra.yellowstone.ui.components.chip.YSChipToggleable
import com.galrotra.yellowstone.ui.components.chip.YSChipUIState
import com.galrotra.yellowstone.ui.components.selection.SwitchInteractionState
import com.galrotra.yellowstone.ui.components.selection.YSSwitch
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.util.EnumSet

/**
 * Top-level entry for the section; callers pass showUpsell to insert the upsell banner between the
 * header and the chips, while the state and actions go straight through to FishSpeciesSelectors.
 */
@Composable
fun FishSpeciesFiltersWithHeader(
    state: FiltersViewModel.State,
    modifier: Modifier = Modifier,
    filterActions: SpeciesFilterActions,
    showUpsell: Boolean = false
) {
    Column(modifier) {
        SectionHeader(
            title = stringResource(R.string.fish_fish_species),
            modifier = Modifier.testTag("SpeciesFilterSectionHeader")
        )
        // Only the upsell is conditional; the spacer after it is always emitted, so the chips keep
        // the same gap below whatever sits above them.
        if (showUpsell) {
            FishUpsell(
                modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing200)
            )
        }
        Spacer(
            modifier = Modifier.height(height = YellowstoneTheme.spacing.spacing200)
        )
        FishSpeciesSelectors(
            state = state,
            actions = filterActions
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FishSpeciesSelectors(
    state: FiltersViewModel.State,
    actions: SpeciesFilterActions
) {
    // Map each species to its toggle chip data
    val chipSource = EnumSet.of(
        FishSpecies.Bluegill,
        FishSpecies.Crappie,
        FishSpecies.LakeTrout,
        FishSpecies.LargemouthBass,
        FishSpecies.Muskie,
        FishSpecies.NorthernPike,
        FishSpecies.Perch,
        FishSpecies.RainbowTrout,
        FishSpecies.SmallmouthBass,
        FishSpecies.Walleye
    ).mapNotNull { species ->
        createToggleChipData(species, state.species, actions.toggleFishSpecies)?.let {
            // mapNotNull drops any species whose label resource is missing, so the row can show
            // fewer than ten chips. An EnumSet iterates in enum declaration order, not in the
            // order listed above.
            species to it
        }
    }

    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
    ) {
        // Each chip sits in a Box tagged from the species name, so UI tests can find a chip by
        // species.
        chipSource.forEach { (species, data) ->
            Box(
                modifier = Modifier.testTag(speciesChipTestTag(species.name)),
                contentAlignment = Alignment.TopStart
            ) {
                // This destructured state is the chip's YSChipState and shadows the
                // FiltersViewModel.State parameter inside this block.
                val (state, labelResId, onToggle) = data
                YSChipToggleable(
                    ysChipState = state,
                    chipText = stringResource(labelResId),
                    action = onToggle
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing200))

    // The mapping covers both lock values. When LOCKED, SwitchRow draws a lock icon instead of a
    // switch, so the DISABLED value is never shown.
    val uiState = when (state.lockedState) {
        UiLockedState.LOCKED -> SwitchInteractionState.DISABLED
        UiLockedState.UNLOCKED -> SwitchInteractionState.ENABLED
    }

    // remember(actions) keeps the same lambda across recompositions until the actions object
    // changes. The Boolean is ignored, so each change toggles the flag rather than setting it to
    // the new value.
    SwitchRow(
        title = stringResource(R.string.fish_trophy_potential_lakes),
        description = stringResource(R.string.fish_trophy_lake_description),
        onCheckedChange = remember(actions) { { _: Boolean -> actions.toggleTrophyPotential() } },
        checked = state.trophyPotential,
        interactionState = uiState,
        lockedState = state.lockedState,
        modifier = Modifier.testTag("SpeciesFilterTrophyPotentialLakes"),
    )
    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing200))
    SwitchRow(
        title = stringResource(R.string.fish_high_abundance_lakes),
        description = stringResource(R.string.fish_high_abundance_description),
        onCheckedChange = remember(actions) { { _: Boolean -> actions.toggleHighAbundance() } },
        checked = state.highAbundance,
        interactionState = uiState,
        lockedState = state.lockedState,
        modifier = Modifier.testTag("SpeciesFilterHighAbundanceLakes"),
    )
    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing200))
    SwitchRow(
        title = stringResource(R.string.fish_keeper_potential_lakes),
        description = stringResource(R.string.fish_keeper_lake_description),
        onCheckedChange = remember(actions) { { _: Boolean -> actions.toggleKeeperPotential() } },
        checked = state.keeperPotential,
        interactionState = uiState,
        lockedState = state.lockedState,
        modifier = Modifier.testTag("SpeciesFilterKeeperPotentialLakes"),
    )
    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing200))
    SwitchRow(
        title = stringResource(R.string.fish_high_stocking_effort),
        description = stringResource(R.string.fish_high_stocking_effort_description),
        onCheckedChange = remember(actions) { { _: Boolean -> actions.toggleHighStockingEffort() } },
        checked = state.highStockingEffort,
        interactionState = uiState,
        lockedState = state.lockedState,
        modifier = Modifier.testTag("SpeciesFilterHighStockingEffort"),
    )
}

/**
 * A title and description with a trailing control. The control is a switch when unlocked and a
 * lock icon when locked, so a locked row offers nothing to tap and onCheckedChange cannot fire.
 */
@Composable
fun SwitchRow(
    title: String,
    description: String,
    onCheckedChange: (Boolean) -> Unit,
    checked: Boolean,
    interactionState: SwitchInteractionState,
    lockedState: UiLockedState,
    modifier: Modifier = Modifier
) {
    // Greys out both lines of text when locked so the row reads as unavailable next to the lock
    // icon.
    val textColor = when (lockedState) {
        UiLockedState.LOCKED -> YellowstoneTheme.colors.textDisabled
        UiLockedState.UNLOCKED -> YellowstoneTheme.colors.textPrimary
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text column all the width left over, which pushes the icon or
        // switch to the row's end edge.
        Column(Modifier.weight(1f)) {
            Text(
                text = title,
                color = textColor,
                style = YellowstoneTheme.typography.textBody1Bold
            )
            Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing50))
            Text(
                text = description,
                color = textColor,
                style = YellowstoneTheme.typography.textBody2
            )
        }
        // The lock icon has a null content description, so a screen reader gets the locked state
        // only from the row's text.
        when (lockedState) {
            UiLockedState.LOCKED -> {
                Icon(
                    painter = painterResource(com.galrotra.yellowstone.R.drawable.yslock),
                    contentDescription = null,
                    tint = YellowstoneTheme.colors.iconSecondary,
                )
            }

            UiLockedState.UNLOCKED -> {
                // The switch's accessibility label is a formatted string that takes the row title
                // as its argument.
                YSSwitch(
                    checked = checked,
                    onCheckChanged = onCheckedChange,
                    contentDescription = stringResource(
                        id = R.string.fish_toggle_content_description_enable_or_disable,
                        title
                    ),
                    modifier = Modifier.padding(start = YellowstoneTheme.spacing.spacing100),
                    interactionState = interactionState,
                )
            }
        }
    }
}

/**
 * Returns the chip selection state of a fish species within this set.
 * 
 * @param fishSpecies The specific fish species to check
 * @return A YSChipSelectionState (SELECTED or NOT_SELECTED)
 */
fun Set<FishSpecies>.chipStateForFishType(fishSpecies: FishSpecies) = if (contains(fishSpecies)) {
    // Plain membership test: with a selected set of {Perch, Walleye}, Perch gives SELECTED and
    // Muskie gives NOT_SELECTED.
    YSChipSelectionState.SELECTED
} else {
    YSChipSelectionState.NOT_SELECTED
}

/**
 * Creates YSChipState and toggle action for a single fish species.
 * 
 * @param species The fish species to create the chip for
 * @return A triple containing the chip state, the label string resource and a lambda to
 *         execute the toggle action, or null if no string resource is available for the species
 */
@Composable
fun createToggleChipData(
    species: FishSpecies,
    selectedSpecies: Set<FishSpecies>,
    toggleFishSpecies: ToggleFishSpecies
): Triple<YSChipState, Int, () -> Unit>? {
    // A species with no label resource gets no chip; the null return is what FishSpeciesSelectors
    // filters out.
    val labelResId = species.getStringRes() ?: return null
    // The chip state comes from the view model's current selection each time this composable runs.
    val state = createChipState(selectedSpecies.chipStateForFishType(species))
    // state is a key, and createChipState returns a new MutableState whenever the selection
    // changes, so the lambda is rebuilt then too. It reads state.value at tap time, after the
    // toggle call has been made, not at composition time.
    val onToggle: () -> Unit = remember(toggleFishSpecies, species, state) {
        {
            toggleFishSpecies(species)
            state.value.toggleSelectionState()
        }
    }
    // Reading state.value here records a read during composition, so a later write to this
    // MutableState recomposes the chip.
    return Triple(state.value, labelResId, onToggle)
}

/**
 * Creates a remember-ed MutableState for YSChipState based on selection state.
 * 
 * The state automatically updates when the selectionState parameter changes, ensuring
 * the chip reflects the current selection state.
 * 
 * @param selectionState The selection state (SELECTED or NOT_SELECTED)
 * @return A MutableState containing the YSChipState with ENABLED UI state and the
 *         specified selection state
 */
@Composable
fun createChipState(
    selectionState: YSChipSelectionState
): MutableState<YSChipState> {
    // Keyed on selectionState, so a new selection from the view model replaces the remembered
    // state and any earlier local value. For example, once the view model reports SELECTED instead
    // of NOT_SELECTED, a fresh state holding SELECTED is created. The UI state is always ENABLED.
    return remember(selectionState) {
        mutableStateOf(
            YSChipState(
                state = YSChipUIState.ENABLED,
                selectionState = selectionState
            )
        )
    }
}
