package com.galrotra.hunt.uccliveevents.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Receiver is ColumnScope, so this title can only be invoked within a Column-scoped content slot.
 */
internal val titleLambda: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "UCC Live Events Debug",
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle4,
    )
}
