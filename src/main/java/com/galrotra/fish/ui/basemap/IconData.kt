/*
 * Pairs a drawable icon resource with a string resource for its label.
 */
package com.galrotra.fish.ui.basemap

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class IconData(
    @DrawableRes val iconRes: Int,
    @StringRes val labelRes: Int
)
