/*
 * Pairs a string label resource with a drawable image resource for display.
 */
package com.galrotra.fish.ui.basemap

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class LandAreaData(
    @StringRes val labelRes: Int,
    @DrawableRes val imageRes: Int
)
