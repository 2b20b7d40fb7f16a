package com.galrotra.fish.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Only callable inside a lazy list item because of the LazyItemScope receiver.
 */
@Composable
fun LazyItemScope.WaterbodyOverviewDivider2() = Divider()
