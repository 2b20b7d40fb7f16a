/*
 * Describes one upsell row: a title and icon, plus a blurred description and separate blurred
 * images for light and dark themes.
 */
package com.galrotra.galrotra.purchase.upsells

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class UpsellOverviewSingleItemDisplay(
    @StringRes override val titleRes: Int,
    @DrawableRes val icon: Int,
    @StringRes val blurredDescription: Int,
    @DrawableRes val blurredAssetLight: Int,
    @DrawableRes val blurredAssetDark: Int,
) : UpsellItemDisplay()
