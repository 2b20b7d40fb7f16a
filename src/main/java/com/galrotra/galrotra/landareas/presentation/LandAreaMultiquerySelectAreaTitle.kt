/*
 * Holds the select-area title as a reusable ColumnScope content lambda rather than a named
 * composable function.
 */
package com.galrotra.galrotra.landareas.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Being a ColumnScope extension lets the Text use align(Alignment.Start), keeping the title at the
 * start edge even when the column centers its children; start and bottom padding both use
 * spacing200.
 */
internal val landAreaMultiquerySelectAreaTitle: @Composable ColumnScope.() -> Unit = {
    Text(
        modifier = Modifier
            .align(Alignment.Start)
            .padding(
                start = YellowstoneTheme.spacing.spacing200,
                bottom = YellowstoneTheme.spacing.spacing200,
            ),
        text = stringResource(R.string.land_area_select_area),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle3,
    )
}
