/*
 * Draws the search's Discover call to action as a full-width column: an optional no-results line
 * above a secondary button that passes its tap straight to the caller.
 */
package com.galrotra.search.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.search.R
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The search's way to Discover's nearby trails ([onDiscoverCTAClick]), told first that nothing was found when [noResultsFound]. */
@Composable
fun SearchDefaultNearbyTrailsCTA(noResultsFound: Boolean, onDiscoverCTAClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)) {
        // Only the heading depends on the flag, so the button shows either way and a search that
        // found results still offers Discover.
        if (noResultsFound) {
            Text(stringResource(R.string.search_no_results), color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
        }
        // The caller decides what a tap does; nothing is handled here.
        YSButtonSecondary(stringResource(R.string.search_discover_nearby_trails), onDiscoverCTAClick, Modifier.fillMaxWidth())
    }
}
