package com.galrotra.galrotra.markups

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.QueryModel

/** A row of a query for the icons waypoints use, read out of their GeoJSON. */
@QueryModel(database = MainDatabase::class)
class ExistingWaypointIcon {
    /** A waypoint icon's name, as stored in the GeoJSON properties ("icon"). */
    data class IconName(val name: String)

    @Column(name = "geoJson") var icon: IconName? = null
}
