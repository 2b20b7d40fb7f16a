/*
 * Lays out a section header row with a title that fills the width and a caller-supplied button at
 * its end, with the title's type set by the style enum.
 */
package com.galrotra.backcountry.common.ui.custom.tabs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A tab section's title with, at its end, the section's [button] (if any). */
@Composable
fun TabSectionTitleAndButtonRow(
    title: String,
    modifier: Modifier = Modifier,
    titleStyle: TabSectionTitleStyle = TabSectionTitleStyle.PRIMARY,
    button: @Composable () -> Unit,
) {
    // The caller's modifier comes before this row's full width and padding, so it applies outside
    // them.
    Row(
        modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes the title take the leftover width, so long titles wrap instead of
        // pushing the button out. PRIMARY uses the larger title style, and SECONDARY uses the
        // subtitle style.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = YellowstoneTheme.colors.textPrimary,
            style = if (titleStyle == TabSectionTitleStyle.PRIMARY) YellowstoneTheme.typography.textTitle4 else YellowstoneTheme.typography.textSubtitle2,
        )
        // The button is required, and passing an empty lambda leaves only the title.
        button()
    }
}
