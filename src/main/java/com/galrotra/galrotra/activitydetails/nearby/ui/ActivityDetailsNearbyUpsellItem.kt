/*
 * Shows the nearby list's upsell banner, tagged with the NEARBY analytics origin, followed by a
 * fixed-size spacer from the theme. Because it is an extension on LazyItemScope, it can only be
 * called from inside a lazy list item.
 */
package com.galrotra.galrotra.activitydetails.nearby.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun LazyItemScope.ActivityDetailsNearbyUpsellItem() {
    BackcountryUpsellBanner(
        origin = BackcountryAnalyticsOrigin.NEARBY
    )

    // Add bottom spacing
    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
}
