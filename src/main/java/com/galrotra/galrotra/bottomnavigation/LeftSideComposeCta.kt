/*
 * Shows the upgrade call-to-action in a forced dark theme, with the caller supplying the title and
 * upper text.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.purchase.ui.compose.MainMapCTA
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun LeftSideComposeCta(title: String, upperText: String, isTrial: Boolean, bottomNavigationFragment: BottomNavigationFragment) {
    YellowstoneTheme(ThemeRestriction.FORCE_DARK, getVerticalColors()) {
        MainMapCTA(title, upperText, isTrial, {
            // Tapping sends the same title, with true, to the fragment's interaction listener.
            bottomNavigationFragment.interactionListener.clickedUpgradeUpsell(title, true)
        })
    }
}
