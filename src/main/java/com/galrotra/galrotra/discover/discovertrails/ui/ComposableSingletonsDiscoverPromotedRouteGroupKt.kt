/*
 * Provides the "see all" label as a RowScope lambda held in an object, so one instance is reused
 * and it can only be invoked inside a RowScope, such as a Row.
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

internal object ComposableSingletonsDiscoverPromotedRouteGroupKt {
    /**
     * Vertical padding adds spacing100 above and below the common_see_all text, drawn in the ghost
     * button color and textButton3 style.
     */
    internal val promotedRouteSeeAll: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.common_see_all),
            modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing100),
            color = YellowstoneTheme.colors.buttonTextGhost,
            style = YellowstoneTheme.typography.textButton3,
        )
    }
}
