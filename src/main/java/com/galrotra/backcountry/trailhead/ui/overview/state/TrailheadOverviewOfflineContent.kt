package com.galrotra.backcountry.trailhead.ui.overview.state

import com.galrotra.backcountry.common.ui.model.BackcountryToiletStatus
import com.galrotra.backcountry.common.ui.model.BackcountryWaterStatus
import com.galrotra.geometry.ONXPoint
import kotlinx.collections.immutable.ImmutableList

/** A trailhead as its map tile or its query gives it (TrailheadMappers): toilets and water apart from its other amenities. */
data class TrailheadOverviewOfflineContent(
    val id: String,
    val name: String,
    val location: ONXPoint?,
    val summary: String,
    val toilets: BackcountryToiletStatus,
    val water: BackcountryWaterStatus,
    val amenities: ImmutableList<String>,
    val accessInformation: String?,
    val description: String,
)
