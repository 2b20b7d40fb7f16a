package com.galrotra.galrotra.purchase.upsells

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The locked local expert card, blurred, with light and dark assets. */
data class UpsellOverviewLocalExpertItemDisplay(
    @StringRes override val titleRes: Int?,
    @DrawableRes val assetLight: Int,
    @DrawableRes val assetDark: Int,
) : UpsellItemDisplay()
