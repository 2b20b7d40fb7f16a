/*
 * Stacks a blurred sample comment above the backcountry upsell banner. The banner is tagged with
 * the reviews-and-ratings analytics origin and inset horizontally by the theme's spacing200.
 */
package com.galrotra.galrotra.featurequery.overview.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.galrotra.featurequery.comments.ui.BlurredUserCommentItem
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The ratings a basic member may not read: a blurred sample comment over the reviews-and-ratings upsell. */
@Composable
fun OverviewRatingsLockedContent() {
    Column {
        BlurredUserCommentItem()
        // The origin tells the banner's analytics where the upsell was shown.
        BackcountryUpsellBanner(
            origin = BackcountryAnalyticsOrigin.REVIEWS_AND_RATINGS,
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        )
    }
}
