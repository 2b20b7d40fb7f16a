package com.galrotra.backcountry.camping.util

/** The camping content types' names (analytics' content type, the routes sections' titles). */
object CampingConsts {
    const val campgroundTypeName = "Campground"
    const val campsiteTypeName = "Campsite"
}
