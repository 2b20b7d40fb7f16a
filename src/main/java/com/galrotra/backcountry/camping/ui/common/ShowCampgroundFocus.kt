/*
 * Non-suspending wrapper that asks the campground overview view model to focus the campground.
 */
package com.galrotra.backcountry.camping.ui.common

import com.galrotra.backcountry.camping.ui.campground.CampgroundOverviewViewModel

fun showCampgroundFocus(model: CampgroundOverviewViewModel) {
    model.focusCampground()
}
