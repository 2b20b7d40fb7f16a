/*
 * Draws the difficulty cell of the top stats grid as a horizontally centred column. The column
 * holds the difficulty icon, a spacer, a pill showing the difficulty label and colours, and a
 * trailing spacer. Every visual comes from the difficulty of the given offline content.
 */
package com.galrotra.galrotra.activitydetails.overview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewOfflineContent
import com.galrotra.ui.compose.customcomposables.DifficultyPill
import com.galrotra.ui.compose.customcomposables.DifficultyPillDisplay
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class TopGridStatsDifficulty(
    private val content: ActivityDetailsOverviewOfflineContent
) {
    @Composable
    fun invoke() {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // With an unspecified tint the icon keeps its own colours. A null content description
            // leaves it out of accessibility, while the pill carries the text.
            Icon(painterResource(content.difficulty.icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = Color.Unspecified)
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
            // The label and main colour are resource ids resolved here, while the text colour is
            // passed through as is.
            DifficultyPill(
                pillDisplay = DifficultyPillDisplay(
                    displayValue = stringResource(content.difficulty.displayValue),
                    mainColor = colorResource(content.difficulty.mainColor),
                    textColor = content.difficulty.textColor
                )
            )
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing25))
        }
    }
}
