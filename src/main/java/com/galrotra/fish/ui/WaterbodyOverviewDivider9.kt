package com.galrotra.fish.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Emits a Divider, callable only from within lazy list item content.
 */
@Composable
fun LazyItemScope.WaterbodyOverviewDivider9() = Divider()
