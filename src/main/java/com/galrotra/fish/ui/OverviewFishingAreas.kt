/*
 * Renders a fishing-areas overview block: a title, then a row that holds a circular map image
 * beside a column with summary text and two icon-and-label text buttons. All content comes from
 * one OverviewFishingAreasDisplay, which the top composable passes down through each helper along
 * with the onAction callback. The helpers keep no state of their own. Clicks leave the tree only
 * as FishWaterbodyAction values handed to onAction.
 */
package com.galrotra.fish.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.fish.ui.viewmodel.FishWaterbodyAction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Overview section showing available fishing areas with navigation buttons.
 *
 * This composable does not navigate by itself: button clicks are dispatched
 * as [FishWaterbodyAction]s through [onAction] for the caller to handle.
 */
@Composable
fun OverviewFishingAreas(
    display: OverviewFishingAreasDisplay,
    onAction: (FishWaterbodyAction) -> Unit = {}
) {
    // Outer padding is applied once here, so every nested row that uses fillMaxWidth fills the
    // padded width, not the full screen width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing200,
                vertical = YellowstoneTheme.spacing.spacing150
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        OverviewTitle(titleRes = display.titleRes)
        // A fixed gap separates the title from the content row, while the description column
        // spaces its own children with spacedBy.
        Spacer(Modifier.height(YellowstoneTheme.spacing.spacing150))
        OverviewContentRow(display = display, onAction = onAction)
    }
}

/**
 * stringResource resolves titleRes during composition, so the id must name an existing string
 * resource.
 */
@Composable
fun OverviewTitle(@StringRes titleRes: Int) {
    Text(
        text = stringResource(titleRes),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle4
    )
}

@Composable
fun OverviewContentRow(
    display: OverviewFishingAreasDisplay,
    onAction: (FishWaterbodyAction) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
        verticalAlignment = Alignment.Top
    ) {
        // The image keeps its fixed sizing800 size, and DescriptionColumn takes whatever width
        // remains through its weight.
        CircularMapImage(imageRes = display.mapImageRes)
        DescriptionColumn(display = display, onAction = onAction)
    }
}

@Composable
fun CircularMapImage(@DrawableRes imageRes: Int) {
    // ContentScale.Crop fills the fixed square before the circle clip, so a non-square drawable is
    // cropped rather than letterboxed. The contentDescription is a literal string, not a resource.
    Image(
        painter = painterResource(imageRes),
        contentDescription = "Fishing areas map",
        modifier = Modifier
            .size(YellowstoneTheme.sizing.sizing800)
            .clip(CircleShape),
        contentScale = ContentScale.Crop,
    )
}

/**
 * This is a RowScope extension because Modifier.weight is only reachable inside a Row, so it can
 * only be called from a Row content lambda such as the one in OverviewContentRow.
 */
@Composable
fun RowScope.DescriptionColumn(
    display: OverviewFishingAreasDisplay,
    onAction: (FishWaterbodyAction) -> Unit
) {
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
        horizontalAlignment = Alignment.Start
    ) {
        // summaryText is used as a plain String, while the other labels here are resource ids
        // resolved with stringResource.
        Text(
            text = display.summaryText,
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1
        )
        ActionButtons(display = display, onAction = onAction)
    }
}

@Composable
fun ActionButtons(
    display: OverviewFishingAreasDisplay,
    onAction: (FishWaterbodyAction) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            YellowstoneTheme.spacing.spacing300,
            alignment = Alignment.Start
        ),
        verticalAlignment = Alignment.Top
    ) {
        // The click builds no payload and only sends FishWaterbodyAction.Navigation.ToFishingAreas
        // through onAction.
        TextButton(
            onClick = { onAction(FishWaterbodyAction.Navigation.ToFishingAreas) }
        ) {
            // A null contentDescription marks the icon as decorative, leaving the adjacent label
            // to describe the button.
            Icon(
                painter = painterResource(display.viewListIconRes),
                contentDescription = null,
                modifier = Modifier.size(YellowstoneTheme.sizing.sizing200),
                tint = YellowstoneTheme.colors.buttonIconGhost
            )
            Spacer(Modifier.size(YellowstoneTheme.spacing.spacing50))
            Text(
                text = stringResource(display.viewListTextRes),
                color = YellowstoneTheme.colors.buttonTextSecondaryRest,
                style = YellowstoneTheme.typography.textButton3
            )
        }
        // This button also dispatches ToFishingAreas, and only its icon and label resources differ
        // from the first button.
        TextButton(
            onClick = { onAction(FishWaterbodyAction.Navigation.ToFishingAreas) }
        ) {
            Icon(
                painter = painterResource(display.exploreMapIconRes),
                contentDescription = null,
                modifier = Modifier.size(YellowstoneTheme.sizing.sizing200),
                tint = YellowstoneTheme.colors.buttonIconGhost
            )
            Spacer(Modifier.size(YellowstoneTheme.spacing.spacing50))
            Text(
                text = stringResource(display.exploreMapTextRes),
                color = YellowstoneTheme.colors.buttonTextSecondaryRest,
                style = YellowstoneTheme.typography.textButton3
            )
        }
    }
}
