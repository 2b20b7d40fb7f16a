/*
 * Renders the map-mode upsell banner by handing the shared UpsellBanner a fixed title and body
 * string pair, and passes the caller's modifier and listener through unchanged.
 */
package com.galrotra.galrotra.mapmode.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.galrotra.R
import com.galrotra.galrotra.purchase.upsells.UpsellOverviewBannerDisplay
import com.galrotra.galrotra.purchase.upsells.ui.UpsellBanner
import com.galrotra.galrotra.purchase.upsells.ui.UpsellBannerListener

@Composable
fun MapModeUpsellBanner(modifier: Modifier, listener: UpsellBannerListener) {
    // Both strings are fixed here, so every use of this banner shows the same copy.
    UpsellBanner(
        display = UpsellOverviewBannerDisplay(
            titleResId = R.string.upsell_blank_with_vertical,
            bodyResId = R.string.upsell_trailfilters_maplayers
        ),
        listener = listener,
        modifier = modifier
    )
}
