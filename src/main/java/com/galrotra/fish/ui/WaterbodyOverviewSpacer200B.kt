package com.galrotra.fish.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Same spacing200 gap as WaterbodyOverviewSpacer200A, so changing only one makes the two gaps differ.
 */
@Composable
fun LazyItemScope.WaterbodyOverviewSpacer200B() =
    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing200))
