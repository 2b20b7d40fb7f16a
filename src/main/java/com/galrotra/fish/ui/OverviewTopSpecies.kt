/*
 * Renders a vertical section with a title, a subtitle, one tappable species card for each entry in
 * display.species, and an optional see-all button. All text comes from string resource ids held by
 * the display object, and nothing is fetched or computed here. Taps become FishWaterbodyAction
 * navigation events passed to onAction. onAction defaults to a no-op, so the section can render
 * without a handler.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.fish.ui.shared.SpeciesCard
import com.galrotra.fish.ui.viewmodel.FishWaterbodyAction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun OverviewTopSpecies(
    display: OverviewTopSpeciesDisplay,
    onAction: (FishWaterbodyAction) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing200,
                vertical = YellowstoneTheme.spacing.spacing150
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val topSpecies = display.species

        Text(
            text = stringResource(display.titleRes),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle4
        )
        Text(
            text = stringResource(display.subtitleRes),
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textMetadata1
        )

        // Separates the header from the first card, or from the see-all button when the species
        // list is empty.
        Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing250))

        // Cards appear in list order, and each one gets the same three label resources.
        // avgRangeTextRes feeds the abundanceRegulationsTextRes parameter. Each click lambda
        // captures its own speciesData, so the ToSpeciesDetail action carries that species' name.
        topSpecies.forEach { speciesData ->
            SpeciesCard(
                species = speciesData,
                abundanceTextRes = display.abundanceTextRes,
                abundanceRegulationsTextRes = display.avgRangeTextRes,
                stateRangeTextRes = display.stateRangeTextRes,
                onClick = {
                    onAction(FishWaterbodyAction.Navigation.ToSpeciesDetail(speciesData.name))
                }
            )
            // Runs after every card, including the last, so the button sits one spacing250 gap
            // below the final card.
            Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing250))
        }

        // Visibility depends only on the flag from display; the list size is not checked here.
        if (display.showSeeAllButton) {
            Button(
                onClick = {
                    onAction(FishWaterbodyAction.Navigation.ToAllSpecies)
                },
                shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = YellowstoneTheme.colors.surfaceSecondary
                )
            ) {
                Text(
                    text = stringResource(display.seeAllButtonTextRes),
                    color = YellowstoneTheme.colors.buttonTextSecondaryRest,
                    style = YellowstoneTheme.typography.textButton3
                )
            }
        }
    }
}
