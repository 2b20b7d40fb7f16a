/*
 * Supplies the same see-all label as the promoted route group, but padded only on top, as a
 * RowScope lambda held in an object so one instance is reused.
 */
package com.galrotra.galrotra.discover.discovertrails.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal object ComposableSingletonsDiscoverRecentlyViewedKt {
    /**
     * The positional arguments map to Text's text, modifier and color parameters in that order;
     * style must be named because it follows parameters left out here.
     */
    internal val recentlyViewedSeeAll: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.common_see_all),
            Modifier.padding(top = YellowstoneTheme.spacing.spacing100),
            YellowstoneTheme.colors.buttonTextGhost,
            style = YellowstoneTheme.typography.textButton3,
        )
    }
}
