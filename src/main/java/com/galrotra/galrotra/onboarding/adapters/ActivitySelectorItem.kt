package com.galrotra.galrotra.onboarding.adapters

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.ui.R

/**
 * ActivitySelectorItem represents an activity shown on the Activity Selector screen
 * @param type An identifier of the activity represented
 * @param selected Whether the activity is selected, which determines the item's colors
 */
internal data class ActivitySelectorItem(
    val type: String? = null,
    var selected: Boolean = false,
    @StringRes val textRes: Int = -1,
    @DrawableRes val iconRes: Int = -1,
    @ColorRes val iconTextSelectedColorRes: Int = R.color.color_on_primary,
    @ColorRes val iconTextUnselectedColorRes: Int = R.color.color_on_surface,
    @ColorRes val selectedColorRes: Int = R.color.color_primary,
    @ColorRes val unSelectedColorRes: Int = R.color.color_surface_on_surface
)
