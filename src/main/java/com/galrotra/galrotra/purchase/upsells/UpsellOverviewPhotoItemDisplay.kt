package com.galrotra.galrotra.purchase.upsells

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A locked picture (photos, elevation chart) with light and dark assets. */
data class UpsellOverviewPhotoItemDisplay(
    @StringRes override val titleRes: Int?,
    @DrawableRes val iconRes: Int?,
    @DrawableRes val assetLight: Int,
    @DrawableRes val assetDark: Int,
) : UpsellItemDisplay()
