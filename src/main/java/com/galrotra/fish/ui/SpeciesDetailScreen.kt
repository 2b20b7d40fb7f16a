/*
 * Renders the species detail page as one vertically scrolling column of sections built from a
 * SpeciesDetailViewModel.State. The screen keeps no state of its own beyond scroll position. It
 * reads fields from the state and forwards taps as Action values through onAction, so the view
 * model owns every change. The hero image and data-source footer are always drawn. Tips, keeper
 * potential, lengths, abundance, trophy and stocking sections appear only when their data is
 * present, in that fixed order.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galrotra.fish.ui.viewmodel.SpeciesDetailViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The caller supplies state and handles actions, so the page changes only when it is recomposed
 * with a new state.
 */
@Composable
fun SpeciesDetailScreen(
    state: SpeciesDetailViewModel.State,
    onAction: (SpeciesDetailViewModel.Action) -> Unit,
) {
    // verticalScroll gives children unbounded height, so each section must size itself vertically;
    // sections stack top-down and are aligned to the start edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(YellowstoneTheme.colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Name and URL are passed by position in FishImageHero's parameter order; a null
        // speciesImageUrl makes the hero show the name as text instead.
        FishImageHero(
            state.speciesName,
            state.speciesImageUrl
        )
        HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)

        // TIPS AND TECHNIQUES section
        if (state.tipsBody.isNotEmpty()) {
            // The see-more tap only emits TipsSeeMore, leaving what happens next to the view
            // model.
            TipsAndTechniquesSection(
                body = state.tipsBody,
                onSeeMore = { onAction(SpeciesDetailViewModel.Action.TipsSeeMore) }
            )
            // Each optional section draws its own trailing divider inside the same condition, so a
            // hidden section leaves no doubled divider between its neighbours.
            HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
        }

        // KEEPER POTENTIAL section (only when keeperPotential is true)
        if (state.keeperPotential) {
            // The species name and three separate string resources are passed in, and
            // KeeperPotentialSection decides how to join them.
            KeeperPotentialSection(
                fishName = state.speciesName,
                bodyPrefix = stringResource(R.string.fish_keeper_potential_body_prefix),
                bodyHighlight = stringResource(R.string.fish_keeper_potential_body_bold),
                bodySuffix = stringResource(R.string.fish_keeper_potential_body_suffix)
            )
            HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
        }

        // SPECIES LENGTHS section
        if (state.lengthData.isNotEmpty() || state.lengthRange != null || state.avgLength != null) {
            // Shown when any one of the three length inputs exists, so this section can receive an
            // empty list, a null range or a null average and must handle each; isMetric selects
            // units.
            SpeciesLengthsSection(
                lengthData = state.lengthData,
                lengthRange = state.lengthRange,
                avgLength = state.avgLength,
                isMetric = state.isMetric
            )
            HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
        }

        // ABUNDANCE section (only when abundance data is present)
        state.abundanceData?.let { data ->
            AbundanceSection(
                abundanceData = data,
                onLearnMore = { onAction(SpeciesDetailViewModel.Action.AbundanceLearnMore) }
            )
            HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
        }

        // TROPHY POTENTIAL section (only when trophy data is present)
        if (state.trophyData.isNotEmpty()) {
            TrophyPotentialSection(
                speciesName = state.speciesName,
                rows = state.trophyData,
                isMetric = state.isMetric
            )
            HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
        }

        // STOCKING HISTORY section (only when stocking data is present)
        if (state.stockingData.isNotEmpty()) {
            // Only stockingData gates this section, so stockingEffort and lastStocked are passed
            // through with whatever values they hold.
            StockingHistorySection(
                stockingData = state.stockingData,
                totalStockingEffort = state.stockingEffort,
                lastStocked = state.lastStocked,
                onLearnMore = { onAction(SpeciesDetailViewModel.Action.StockingHistoryLearnMore) }
            )
            HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
        }

        // The footer is drawn unconditionally as the last item, followed by a closing divider.
        DataSourceSection(state.dataSource)
        HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
    }
}

@Composable
fun FishImageHero(speciesName: String, imageUrl: String? = null) {
    // The fixed 160.dp height is what bounds the image's fillMaxSize inside the scrolling column.
    // With 20.dp top and bottom padding, the image fits a 120.dp tall area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .background(YellowstoneTheme.colors.backgroundPrimary),
        contentAlignment = Alignment.Center
    ) {
        if (imageUrl != null) {
            // Coil loads the URL asynchronously, with the species name as the accessibility
            // description. ContentScale.Fit keeps the whole image visible inside the padded area.
            AsyncImage(
                model = imageUrl,
                contentDescription = speciesName,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 20.dp, bottom = 20.dp),
                contentScale = ContentScale.Fit
            )
        } else {
            // Species name shown when there is no image
            Text(
                text = speciesName,
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3
            )
        }
    }
}

@Composable
fun DataSourceSection(sourceText: String) {
    Text(
        text = sourceText,
        modifier = Modifier
            .fillMaxWidth()
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        color = YellowstoneTheme.colors.textTertiary,
        style = YellowstoneTheme.typography.textMetadata1
    )
}
