/*
 * Describes a quick-filter button by string resources for its name and filter id, plus a drawable
 * icon.
 */
package com.galrotra.galrotra.mapmode.ui.multiactivityexperience

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MapModeQuickFilterButton(
    @StringRes val name: Int,
    @DrawableRes val icon: Int,
    @StringRes val filterId: Int,
)
