/*
 * Places the onboarding progress indicator as a lazy list item, inset with theme spacing at start,
 * end and bottom.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

private class ProgressItem(private val progress: Float) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        // Only start, end and bottom are padded, so the indicator sits flush against whatever is
        // above it.
        val modifier = Modifier.padding(
            start = YellowstoneTheme.spacing.spacing200,
            end = YellowstoneTheme.spacing.spacing200,
            bottom = YellowstoneTheme.spacing.spacing700
        )

        // progress is passed through unchanged.
        OnboardingProgressIndicator(
            progress = progress,
            modifier = modifier
        )
    }
}
