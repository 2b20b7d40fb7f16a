/*
 * Shows an upsell banner with standard outer padding and forwards its upgrade clicks to the
 * overview call-to-action listener.
 */
package com.galrotra.galrotra.featurequery.overview.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.galrotra.purchase.upsells.UpsellOverviewBannerDisplay
import com.galrotra.galrotra.purchase.upsells.ui.UpsellBanner
import com.galrotra.galrotra.purchase.upsells.ui.UpsellBannerListener
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun OverviewCallToAction(
    display: UpsellOverviewBannerDisplay,
    listener: OverviewCallToActionUiListener
) {
    UpsellBanner(
        display,
        object : UpsellBannerListener {
            // The banner's source string is dropped here, because the listener's upgradeClicked
            // takes no arguments, so every source leads to the same call.
            override fun onUpgradeClicked(source: String) {
                listener.upgradeClicked()
            }
        },
        modifier = Modifier.padding(YellowstoneTheme.spacing.spacing200)
    )
}
