/*
 * Holds the upgrade callout label for a row slot, plus three composable lambdas that emit nothing
 * when invoked, all as object-level values reused across compositions.
 */
package com.galrotra.galrotra.discover.discovertrails.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal object ComposableSingletonsDiscoverUpsellSubscriptionKt {
    internal val upsellEmpty1: @Composable () -> Unit = {}
    internal val upsellEmpty2: @Composable () -> Unit = {}
    internal val upsellEmpty3: @Composable () -> Unit = {}

    /**
     * Uses the primary active button text color rather than the ghost color of the see-all labels,
     * and sets no modifier, so its size and padding come entirely from the enclosing row.
     */
    internal val upsellUpgradeButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.upgrade_callout),
            color = YellowstoneTheme.colors.buttonTextPrimaryActive,
            style = YellowstoneTheme.typography.textButton3
        )
    }
}
