/*
 * Puts a progress circle inside a lazy list item while content loads.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galrotra.ui.customviews.ONXProgressCircle

/**
 * The full-width box centres the circle horizontally, and the 100.dp top padding pushes it down
 * from the list's top edge.
 */
@Composable
fun LazyItemScope.WaterbodyOverviewProgress() =
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 100.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The circle takes whatever size and colour ONXProgressCircle gives it by default.
        ONXProgressCircle()
    }
