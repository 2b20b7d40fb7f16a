/*
 * Renders a full-width horizontal row of large tags, one per header tag entry, each labeled with a
 * localized string chosen by its kind; when the locked state is LOCKED, every tag except special
 * regulations is blurred.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.stringResource
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.yellowstone.ui.components.tags.YSTagLarge
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The caller's modifier is chained after fillMaxWidth, so the row always starts at full width and
 * the caller can only add to it.
 */
@Composable
internal fun OverviewHeaderTags(
    tags: List<HeaderTagData>,
    lockedState: UiLockedState,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50),
        verticalAlignment = Alignment.Top
    ) {
        // Tags appear in list order; an empty list still lays out an empty full-width row.
        tags.forEach { tag ->
            YSTagLarge(
                backgroundColor = YellowstoneTheme.colors.tagSurfaceSecondary,
                icon = tag.iconRes,
                text = when (tag) {
                    is HeaderTagData.Trophy -> {
                        stringResource(R.string.fish_trophy_fish)
                    }
                    is HeaderTagData.Stocked -> {
                        // The stocked tag's preformatted date is passed as the format argument of
                        // the string resource.
                        stringResource(R.string.fish_stocked, tag.stockedFormattedDate)
                    }
                    // Matched by equality rather than by type, unlike the other two cases.
                    HeaderTagData.SpecialRegulations -> {
                        stringResource(R.string.fish_special_regulations)
                    }
                },
                textColor = YellowstoneTheme.colors.tagTextSecondary,
                // Locked content is blurred, except the special regulations tag
                modifier = if (lockedState == UiLockedState.LOCKED && tag !is HeaderTagData.SpecialRegulations) {
                    // The blur radius reuses a theme radius token.
                    Modifier.blur(radius = YellowstoneTheme.radii.radius100)
                } else {
                    Modifier
                }
            )
        }
    }
}
