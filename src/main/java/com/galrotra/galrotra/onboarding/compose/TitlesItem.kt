/*
 * Renders ScreenTitles from the serverConfig of the given OnboardingServerDrivenSelectorState as a
 * lazy list item.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class TitlesItem(private val state: OnboardingServerDrivenSelectorState) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        item.apply {
            ScreenTitles(
                serverConfig = state.serverConfig
            )
        }
    }
}
