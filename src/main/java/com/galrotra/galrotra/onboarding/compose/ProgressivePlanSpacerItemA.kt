/*
 * Adds an empty spacer as a lazy list item, and can only be called inside a LazyItemScope.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun LazyItemScope.ProgressivePlanSpacerItemA() {
    // Padding of spacing400 on every side makes the gap twice that token in each direction.
    Spacer(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing400))
}
