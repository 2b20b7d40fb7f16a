/*
 * Lays out two overview sections as padded full-width columns. The first lists access amenities,
 * each an icon beside its label and an optional detail. The second lists regulations, where each
 * entry shows its authority and state, its special rule texts and a last-checked note. Regulation
 * entries that have a URL become tappable and send a navigation action carrying that URL through
 * the caller's onAction; entries without one are plain text.
 */
package com.galrotra.fish.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Input of OverviewAccessAmenities: the section title resource and the amenity rows in display
 * order.
 */
data class OverviewAccessAmenitiesDisplay(
    @StringRes val titleRes: Int,
    val amenities: List<AmenityItemData>,
)

/** The waterbody's access amenities, one row each (icon, label, the detail below it). */
@Composable
fun OverviewAccessAmenities(display: OverviewAccessAmenitiesDisplay) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing150),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        OverviewTitle(display.titleRes)
        display.amenities.forEach { amenity ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
                // The icon has no content description; the label text next to it carries the
                // meaning.
                Icon(painterResource(amenity.iconRes), contentDescription = null, tint = YellowstoneTheme.colors.iconPrimary, modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))
                Column {
                    Text(amenity.displayLabel, style = YellowstoneTheme.typography.textBody1, color = YellowstoneTheme.colors.textPrimary)
                    // The detail line is left out when detailText is null, so such rows are a
                    // single line of text.
                    amenity.detailText?.let { Text(it, style = YellowstoneTheme.typography.textMetadata1, color = YellowstoneTheme.colors.textSecondary) }
                }
            }
        }
    }
}

/** The fishing authorities' regulations for the waterbody; a tap on one opens its regulations. */
@Composable
fun OverviewRegulations(
    display: OverviewRegulationsDisplay,
    onAction: (com.galrotra.fish.ui.viewmodel.FishWaterbodyAction) -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing150),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        OverviewTitle(display.titleRes)
        Text(display.locationName, style = YellowstoneTheme.typography.textMetadata1, color = YellowstoneTheme.colors.textSecondary)
        display.regulationItems.forEach { item ->
            val open = item.regulationsUrl?.let { url -> { onAction(com.galrotra.fish.ui.viewmodel.FishWaterbodyAction.Navigation.ToRegulationsDetail(url)) } }
            // Only entries with a URL get the clickable modifier, so the others give no tap
            // feedback.
            Column(modifier = if (open != null) Modifier.clickable(onClick = open) else Modifier) {
                // Joins whichever of authority and state are present with ", ". Both give
                // "Authority, State", one gives just that name, and none skips the line.
                listOfNotNull(item.authorityName, item.stateName).joinToString(", ").takeIf { it.isNotEmpty() }?.let {
                    Text(it, style = YellowstoneTheme.typography.textBody1, color = YellowstoneTheme.colors.textPrimary)
                }
                item.specialRegulationHeader?.let { Text(it, style = YellowstoneTheme.typography.textBody2, color = YellowstoneTheme.colors.textPrimary) }
                item.specialRegulationSummary?.let { Text(it, style = YellowstoneTheme.typography.textBody2, color = YellowstoneTheme.colors.textSecondary) }
                // Both the date and its format resource are needed; if either is null the
                // last-checked line is not shown.
                if (item.lastChecked != null && item.lastCheckedFormatRes != null) {
                    Text(stringResource(item.lastCheckedFormatRes, item.lastChecked), style = YellowstoneTheme.typography.textMetadata1, color = YellowstoneTheme.colors.textDim)
                }
            }
        }
    }
}
