/*
 * Renders a fishery information card with a title, a body text clamped to three lines and, only
 * when that text overflows, a right-aligned see-more row with a chevron. The body's layout
 * callback writes a remembered flag. Because the composition reads that flag, the row appears on
 * the recomposition after the first layout. Tapping the row reports a navigation action through
 * onAction, which does nothing by default.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.galrotra.fish.ui.viewmodel.FishWaterbodyAction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Fishery Information
 */
@Composable
fun OverviewFisheryInformation(
    display: OverviewFisheryInformationDisplay,
    onAction: (FishWaterbodyAction) -> Unit = {}
) {
    // Kept across recompositions with no key and starts false, so the see-more row stays hidden
    // until the body text has been laid out once.
    val canShowMore = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing150),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(display.titleRes),
            style = YellowstoneTheme.typography.textTitle4,
            color = YellowstoneTheme.colors.textPrimary
        )

        Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing100))

        Text(
            text = display.text,
            style = YellowstoneTheme.typography.textBody1,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            color = YellowstoneTheme.colors.textPrimary,
            onTextLayout = { textLayout ->
                // Offer "see more" only when the last visible line is cut off
                if (textLayout.lineCount > 2) {
                    canShowMore.value = textLayout.isLineEllipsized(2)
                }
            }
        )

        if (canShowMore.value) {
            Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing50))
            // The clickable area spans the full width, including the vertical padding applied
            // after it, and sends ToFisheryInfo.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAction(FishWaterbodyAction.Navigation.ToFisheryInfo) }
                    .padding(horizontal = 0.dp, vertical = YellowstoneTheme.spacing.spacing50),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                Text(
                    text = stringResource(display.seeMoreTextRes),
                    style = YellowstoneTheme.typography.textBody1Bold,
                    color = YellowstoneTheme.colors.textPrimary
                )
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing50))
                // A null description marks the chevron as decorative, and the see-more text beside
                // it is what accessibility reads.
                Icon(
                    painter = painterResource(com.galrotra.ui.R.drawable.ic_onx_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(YellowstoneTheme.sizing.sizing200),
                    tint = YellowstoneTheme.colors.iconPrimary
                )
            }
        }
    }
}
