package com.galrotra.galrotra.purchase.upsells

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The large closing upsell banner; backcountry adds a line for the current map mode. */
data class UpsellOverviewBannerLargeDisplay(
    @StringRes val largeTextRes: Int,
    @DrawableRes val lockResIcon: Int,
    @StringRes val smallTextRes: Int,
    @StringRes val buttonTextRes: Int,
    @StringRes val backcountrySmallText: Int? = null,
    @StringRes override val titleRes: Int? = null,
) : UpsellItemDisplay()
