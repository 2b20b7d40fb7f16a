package com.galrotra.backcountry.camping.ui.common

import kotlinx.serialization.Serializable

/** The typed routes of the camping flow's navigation graph ([CampingFragment]). */
sealed interface CampingDestinations {
    /** The campground's overview, the flow's start. */
    @Serializable
    data object CampgroundOverview : CampingDestinations

    /** All the routes near the campground of the encoded [com.galrotra.backcountry.camping.domain.model.CampingKeys], named [name]. */
    @Serializable
    data class CampgroundAllRoutes(val encodedKeys: String, val name: String) : CampingDestinations
}
