/*
 * Merges three flows from two view models into one ToolsButtonDisplay and redraws the Compose view
 * with it. collect suspends until the flows finish or the calling coroutine is cancelled, so it
 * must run in a coroutine the caller owns.
 */
package com.galrotra.galrotra.tools

import androidx.compose.ui.platform.ComposeView
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import kotlinx.coroutines.flow.combine

// Re-renders the tools buttons whenever trail camera access or the upsell flags change.
internal suspend fun ToolsFragment.collectToolsButtonDisplay(composeView: ComposeView) {
    // combine emits nothing until each of the three flows has produced a value, then emits again
    // whenever any one changes, pairing it with the latest values of the others.
    combine(
        bottomNavigationViewModel.hasTrailCameraAccess,
        toolsViewModel.showToolsUpsell,
        toolsViewModel.showEliteToolsUpsell
    ) { hasTrailCameraAccess, showToolsUpsell, showEliteToolsUpsell ->
        ToolsButtonDisplay(hasTrailCameraAccess, showToolsUpsell, showEliteToolsUpsell)
    }.collect {
        // Each emission calls setContent again with a lambda that captures the newest display
        // value.
        composeView.setContent {
            YellowstoneTheme(
                ThemeRestriction.FORCE_DARK,
                getVerticalColors()
            ) {
                // The icon order is read from the variant config on every emission, beside the
                // receiver fragment and the display value.
                ToolsButtonUI(VariantConfigContract.config.toolsTabIconOrder, this@collectToolsButtonDisplay, it)
            }
        }
    }
}
