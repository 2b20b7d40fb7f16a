package com.galrotra.galrotra.featurequery.comments.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Reviews and ratings upsell banner as a list item.
 * Wraps the shared [BackcountryUpsellBanner] with horizontal padding, between
 * a leading and a trailing spacer.
 */
@Composable
fun LazyItemScope.CommentsReviewsBannerItem() {
    // Modifier.size sets both width and height, so this spacer adds a square gap before the
    // banner.
    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))

    // The origin tells the shared banner which analytics origin its events use, here reviews and
    // ratings.
    BackcountryUpsellBanner(
        origin = BackcountryAnalyticsOrigin.REVIEWS_AND_RATINGS,
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
    )

    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
}
