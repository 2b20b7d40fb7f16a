/*
 * Suspending wrapper that runs the campground overview view model's campground selection.
 */
package com.galrotra.backcountry.camping.ui.common

import com.galrotra.backcountry.camping.ui.campground.CampgroundOverviewViewModel

suspend fun runSelectCampground(model: CampgroundOverviewViewModel) {
    model.selectCampground()
}
