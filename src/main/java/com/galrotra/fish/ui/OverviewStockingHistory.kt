/*
 * Renders a full-width, padded stocking-history card from an OverviewStockingHistoryDisplay: a
 * title, then optional frequency and species-stocked sections, each a label resource over a body
 * value. A section whose value is null is left out entirely, label included.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun OverviewStockingHistory(display: OverviewStockingHistoryDisplay) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing200,
                vertical = YellowstoneTheme.spacing.spacing150,
            ),
    ) {
        Text(
            text = stringResource(display.titleRes),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle4,
        )
        // This gap after the title is always drawn, so a card with both values null still ends
        // with this space under the title.
        Spacer(Modifier.height(YellowstoneTheme.spacing.spacing150))

        // Because frequency is a val, the null check smart-casts it, letting it pass straight to
        // Text as a String.
        if (display.frequency != null) {
            Column {
                Text(
                    text = stringResource(display.frequencyLabelRes),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textTitle6,
                )
                Text(
                    text = display.frequency,
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textBody1,
                )
            }
            // This spacer sits inside the condition, so when frequency is null the title's spacer
            // alone separates the title from the species section.
            Spacer(Modifier.height(YellowstoneTheme.spacing.spacing150))
        }

        // No spacer follows this section, so the column ends on the species text with only its
        // vertical padding below.
        if (display.speciesStocked != null) {
            Column {
                Text(
                    text = stringResource(display.speciesStockedLabelRes),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textTitle6,
                )
                Text(
                    text = display.speciesStocked,
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textBody1,
                )
            }
        }
    }
}
