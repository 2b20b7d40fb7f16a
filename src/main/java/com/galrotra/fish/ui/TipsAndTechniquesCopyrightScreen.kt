package com.galrotra.fish.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.fish.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
internal fun TipsAndTechniquesCopyrightScreen() {
    // Horizontal padding is a fixed 20dp, while vertical padding comes from the theme's spacing
    // scale.
    Text(
        text = stringResource(id = R.string.fish_tips_copyright_body),
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = YellowstoneTheme.spacing.spacing200),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textBody1
    )
}
