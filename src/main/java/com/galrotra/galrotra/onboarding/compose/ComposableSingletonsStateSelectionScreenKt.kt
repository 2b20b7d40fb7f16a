/*
 * Supplies a dim body-text "search" label and a magnifying-glass icon, both stored once in a
 * singleton object. Their strings and drawable come from two separate resource modules, aliased as
 * SearchR and UiR.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.search.R as SearchR
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal object ComposableSingletonsStateSelectionScreenKt {
    @JvmField
    val searchLabel: @Composable () -> Unit = {
        Text(
            stringResource(SearchR.string.search),
            color = YellowstoneTheme.colors.textDim,
            style = YellowstoneTheme.typography.textBody1
        )
    }

    /**
     * The second argument is the icon's accessibility content description. It comes from the
     * search module, while the drawable itself comes from the UI module.
     */
    @JvmField
    val searchIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = UiR.drawable.ic_onx_search),
            stringResource(
                SearchR.string.search_content_descriptions_magnifying_glass
            ),
            tint = YellowstoneTheme.colors.iconPrimary
        )
    }
}
