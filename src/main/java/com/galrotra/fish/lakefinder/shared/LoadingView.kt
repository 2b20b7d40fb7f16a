/*
 * Shows one circular progress indicator, centered horizontally and anchored to the top of the
 * available width. Its spacing, size and color come from YellowstoneTheme, and it takes no
 * parameters and holds no state.
 */
package com.galrotra.fish.lakefinder.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A generic loading view that shows a circular progress indicator.
 */
@Composable
fun LoadingView() {
    // The Row must fill the width for Arrangement.Center to center the indicator; a wrapping Row
    // would leave nothing to center within.
    Row(
        modifier =
            Modifier
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Padding is applied before size, so the top gap sits outside the sizing400 box and the
        // indicator itself keeps the full size.
        CircularProgressIndicator(
            modifier =
                Modifier
                    .padding(top = YellowstoneTheme.sizing.sizing200)
                    .size(
                        size = YellowstoneTheme.sizing.sizing400,
                    ),
            color = YellowstoneTheme.colors.iconPrimary,
        )
    }
}
