/*
 * Adds a vertical gap of spacing200 height as a lazy list item.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * WaterbodyOverviewSpacer200B has the same height, so change both together to keep the gaps even.
 */
@Composable
fun LazyItemScope.WaterbodyOverviewSpacer200A() =
    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing200))
