/*
 * Renders the species tab as one lazy list whose content depends on the UI state, checked in
 * order: loading, then error, then an empty species list, then the species cards. Each card gets
 * its display model from the species plus the state's abundance label resources. A tap on a card
 * reports NavigateToSpeciesDetail with the species name through onAction.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.fish.ui.common.UnchartedWaters
import com.galrotra.fish.ui.common.UnchartedWatersSpec
import com.galrotra.fish.ui.shared.SpeciesCard
import com.galrotra.fish.ui.viewmodel.WaterbodySpeciesAction
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The species tab: the waterbody's species cards (a tap opens the species), or loading, error and empty states. */
@Composable
fun WaterbodySpeciesScreen(
    state: WaterbodySpeciesUiState,
    bottomContentPadding: Dp,
    onAction: (WaterbodySpeciesAction) -> Unit,
) {
    // Horizontal padding is fixed and the bottom inset comes from the caller; there is no top
    // padding.
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(YellowstoneTheme.colors.backgroundPrimary),
        contentPadding = PaddingValues(
            start = YellowstoneTheme.spacing.spacing200,
            end = YellowstoneTheme.spacing.spacing200,
            bottom = bottomContentPadding,
        ),
    ) {
        // Order matters here. Loading wins over error, and error wins over empty, so a failed load
        // shows the error view even when there are no species.
        when {
            state.isLoading -> item { WaterbodySpeciesLoading() }
            state.isError -> item { WaterbodySpeciesUnchartedWaters() }
            state.species.isEmpty() -> item { WaterbodySpeciesEmptyState() }
            else -> {
                // A leading spacer sits before the first card, and each card item also carries its
                // own trailing spacer.
                item { WaterbodySpeciesSpacer150A() }
                items(state.species) { species ->
                    SpeciesCard(
                        species = species.toDisplay(),
                        abundanceTextRes = state.abundanceTextRes,
                        abundanceRegulationsTextRes = state.avgRangeTextRes,
                        stateRangeTextRes = state.stateRangeTextRes,
                        onClick = { onAction(WaterbodySpeciesAction.NavigateToSpeciesDetail(species.name)) },
                    )
                    WaterbodySpeciesSpacer150B()
                }
            }
        }
    }
}

@Composable
fun LoadingContent() {
    // The progress circle is centred horizontally, 100 dp below the top.
    Box(Modifier.fillMaxWidth().padding(top = 100.dp), contentAlignment = Alignment.Center) { ONXProgressCircle() }
}

@Composable
fun EmptyStateContent() {
    UnchartedWaters(UnchartedWatersSpec(title = stringResource(R.string.fish_no_species_data), subtitle = ""))
}

@Composable
fun UnchartedWatersContent() {
    UnchartedWaters(UnchartedWatersSpec(title = stringResource(R.string.fish_error_title), subtitle = stringResource(R.string.fish_error_message)))
}
