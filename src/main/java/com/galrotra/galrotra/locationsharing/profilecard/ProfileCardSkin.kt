/*
 * Picks the color for the profile card's last-seen text per app vertical. The color comes from
 * YellowstoneTheme during composition, so lastSeenTextColor can only be called from composable
 * code.
 */
package com.galrotra.galrotra.locationsharing.profilecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Color treatment for the profile card per app vertical.
 * [lastSeenTextColor] is @Composable because colors from [YellowstoneTheme]
 * are read from the composition.
 */
sealed class ProfileCardSkin {

    @Composable
    abstract fun lastSeenTextColor(): Color

    data object Backcountry : ProfileCardSkin() {
        @Composable
        override fun lastSeenTextColor(): Color =
            YellowstoneTheme.colors.textSecondary
    }

    data object Offroad : ProfileCardSkin() {
        @Composable
        override fun lastSeenTextColor(): Color =
            YellowstoneTheme.colors.textSecondary
    }

    /**
     * Hunt is the only skin that uses the warning text color; Backcountry, Offroad and Fish all
     * use the secondary text color.
     */
    data object Hunt : ProfileCardSkin() {
        @Composable
        override fun lastSeenTextColor(): Color =
            YellowstoneTheme.colors.textMessageWarning
    }

    data object Fish : ProfileCardSkin() {
        @Composable
        override fun lastSeenTextColor(): Color =
            YellowstoneTheme.colors.textSecondary
    }
}
