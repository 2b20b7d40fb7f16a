/*
 * Shows the upgrade call-to-action in a forced dark theme, like the left-side version.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.purchase.ui.compose.MainMapCTA
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun RightSideComposeCta(upperText: String, isTrial: Boolean, bottomNavigationFragment: BottomNavigationFragment) {
    YellowstoneTheme(ThemeRestriction.FORCE_DARK, getVerticalColors()) {
        // The title is the upgrade callout string resource rather than a parameter.
        val title = stringResource(R.string.upgrade_callout)
        MainMapCTA(title, upperText, isTrial, {
            // Tapping reports that resolved title, with true, to the fragment's interaction
            // listener.
            bottomNavigationFragment.interactionListener.clickedUpgradeUpsell(title, true)
        })
    }
}
