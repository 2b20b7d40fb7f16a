package com.galrotra.galrotra.purchase.upsells

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The upsell banner: lock icon, large and small texts and the upgrade button. */
data class UpsellOverviewBannerDisplay(
    @StringRes override val titleRes: Int?,
    @DrawableRes val lockResIcon: Int,
    @StringRes val largeTextRes: Int,
    @StringRes val smallTextRes: Int,
    @StringRes val buttonTextRes: Int,
) : UpsellItemDisplay()
