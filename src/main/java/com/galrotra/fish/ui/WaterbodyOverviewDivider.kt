package com.galrotra.fish.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Emits a Divider; the LazyItemScope receiver restricts calls to lazy list item content.
 */
@Composable
fun LazyItemScope.WaterbodyOverviewDivider() = Divider()
