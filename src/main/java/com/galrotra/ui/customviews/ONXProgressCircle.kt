package com.galrotra.ui.customviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The app's indeterminate loading spinner, centred in the width it is given. */
@Composable
fun ONXProgressCircle(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(YellowstoneTheme.spacing.spacing200),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(YellowstoneTheme.sizing.sizing500),
            color = YellowstoneTheme.colors.brandPrimary,
            trackColor = YellowstoneTheme.colors.surfacePrimary,
        )
    }
}
