package com.galrotra.backcountry.camping.ui.common

import com.galrotra.geometry.ONXPoint

/** What a campground's or campsite's details show without the network (from the map tile or the cache). */
internal interface CampingOfflineContent {
    val id: String
    val name: String
    val coordinates: ONXPoint?
    val reservationURL: String?
}
