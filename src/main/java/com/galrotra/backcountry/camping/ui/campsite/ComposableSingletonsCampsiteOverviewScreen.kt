/*
 * Top-level composable lambdas supply item content for the campsite overview's lazy list: a
 * progress circle, a heading block, a fixed-height gap, and three lambdas that draw nothing.
 * Because each is a top-level val, one lambda instance is created and reused by every caller.
 * Theme values are read when the lambda runs inside composition.
 */
package com.galrotra.backcountry.camping.ui.campsite

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Runs in LazyItemScope, so it is meant to be passed as an item's content.
 */
internal val progressCircleItem: @Composable LazyItemScope.() -> Unit = {
    ONXProgressCircle()
}

/**
 * The top gap and the horizontal text padding both use spacing200.
 */
internal val contentTypeItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing200))
    Text(
        text = stringResource(id = R.string.campsite_content_type),
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textMetadata1
    )
}

/**
 * Uses spacing300 on both axes, since size applies to width and height.
 */
internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))
}

// Empty composable content slots.
internal val emptyContent1: @Composable () -> Unit = {
}

internal val emptyContent2: @Composable () -> Unit = {
}

internal val emptyContent3: @Composable () -> Unit = {
}
