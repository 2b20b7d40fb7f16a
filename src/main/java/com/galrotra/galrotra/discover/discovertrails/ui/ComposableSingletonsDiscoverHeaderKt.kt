/*
 * Holds composable lambdas as object-level values, so each caller in this package reuses the same
 * instance instead of building a new lambda per composition. The help icon and spacer read their
 * tint and size from YellowstoneTheme when composed, so they follow whichever theme is active
 * where they are placed.
 */
package com.galrotra.galrotra.discover.discovertrails.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal object ComposableSingletonsDiscoverHeaderKt {

    internal val headerBlank1:  @Composable () -> Unit = {
    }
    internal val headerHelpIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_question),
            contentDescription = "discover info help icon",
            tint = YellowstoneTheme.colors.iconSecondary,
        )
    }
    internal val headerBlank2:  @Composable () -> Unit = {
    }
    internal val headerBlank3:  @Composable () -> Unit = {
    }
    /**
     * Because size sets width and height together, this emits an empty square spacing250 wide and
     * tall.
     */
    internal val headerSpacer:  @Composable () -> Unit = {
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing250))
    }
    internal val headerBlank4: @Composable () -> Unit = {
    }
    internal val headerBlank5: @Composable () -> Unit = {
    }
    internal val headerBlank6: @Composable () -> Unit = {
    }
}
