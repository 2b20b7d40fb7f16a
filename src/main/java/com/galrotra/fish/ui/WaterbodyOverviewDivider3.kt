package com.galrotra.fish.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The LazyItemScope receiver limits this divider to lazy list item blocks.
 */
@Composable
fun LazyItemScope.WaterbodyOverviewDivider3() = Divider()
