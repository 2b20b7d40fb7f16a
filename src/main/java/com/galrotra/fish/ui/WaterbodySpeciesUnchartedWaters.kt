/*
 * Shows the uncharted-waters content as a lazy list item.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.WaterbodySpeciesUnchartedWaters() = UnchartedWatersContent()
