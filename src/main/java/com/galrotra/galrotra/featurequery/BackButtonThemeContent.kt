/*
 * Composable callable that shows the back button title for the given fragment inside the theme
 * with vertical colors.
 */
package com.galrotra.galrotra.featurequery

import androidx.compose.runtime.Composable
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

private class BackButtonThemeContent(
    private val backButtonTitle: String?,
    private val fragment: MapQueryContainerFragment,
) {
    @Composable
    operator fun invoke() {
        // A null title skips both the theme and the title content, so nothing is drawn.
        backButtonTitle?.let { backButtonTitle ->
            YellowstoneTheme(colors = verticalColors) {
                BackButtonTitleContent(
                    fragment = fragment,
                    title = backButtonTitle,
                )
            }
        }
    }
}
