/*
 * Lays out one comparison row. The subtitle slot is packed at the row's end and centered
 * vertically.
 */
package com.galrotra.galrotra.purchase.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A row of the plan comparison: its [subtitle] (the plans' column headers) at the row's end. */
@Composable
fun BenefitRowItem(modifier: Modifier = Modifier, subtitle: @Composable RowScope.() -> Unit) {
    // The caller's modifier comes first, so anything it sets applies before the full width and the
    // vertical spacing added here.
    Row(
        modifier.fillMaxWidth().padding(vertical = YellowstoneTheme.spacing.spacing100),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
        content = subtitle,
    )
}
