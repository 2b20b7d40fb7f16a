/*
 * Renders one labelled coordinate row whose trailing icon copies the coordinate text to the
 * clipboard. FishCoordinate reads the title and icon from the resource ids in a
 * FishCoordinateDisplay and shows the raw coordinates string under the title. It sends the icon's
 * click to the clipboard manager taken from the composition. The file-level JvmName makes
 * FishCoordinateDisplayKt the JVM class that holds this top-level function.
 */
@file:JvmName("FishCoordinateDisplayKt")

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun FishCoordinate(display: FishCoordinateDisplay) {
    // Read here during composition because a CompositionLocal cannot be read inside the
    // non-composable click lambda, which captures this instance instead.
    val manager = LocalClipboardManager.current
    // SpaceBetween keeps the text column at the start edge and the icon at the end edge, both
    // centred vertically.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing200,
                vertical = YellowstoneTheme.spacing.spacing100,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(display.titleRes),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody1Bold,
            )
            Spacer(Modifier.height(YellowstoneTheme.spacing.spacing50))

            Text(
                text = display.coordinates,
                style = YellowstoneTheme.typography.textBody1,
                color = YellowstoneTheme.colors.textSecondary
            )
        }

        // Padding comes before size and clickable, so only the sized icon takes taps, not its
        // horizontal padding.
        Icon(
            painter = painterResource(id = display.copyIconRes),
            contentDescription = stringResource(R.string.fish_copy_coordinates_description),
            modifier = Modifier
                .padding(horizontal = YellowstoneTheme.spacing.spacing200)
                .size(YellowstoneTheme.sizing.sizing300)
                .clickable {
                    // Copies only the coordinates string shown in the second Text, without the
                    // title.
                    manager.setText(AnnotatedString(display.coordinates))
                },
            tint = YellowstoneTheme.colors.iconPrimary,
        )
    }
}
