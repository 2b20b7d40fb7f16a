/*
 * Hosts the activity mode button inside YellowstoneTheme with the getVerticalColors palette and a
 * light-only restriction.
 */
package com.galrotra.galrotra

import androidx.compose.runtime.Composable

import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.yellowstone.ui.theme.ThemeRestriction

@Composable
fun MainActivityYellowstoneTheme() {
    // Force light theme
    YellowstoneTheme(
        themeRestriction = ThemeRestriction.FORCE_LIGHT,
        colors = getVerticalColors()
    ) {
        MainActivityActivityModeFab()
    }
}
