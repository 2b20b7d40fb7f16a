package com.galrotra.galrotra.map

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.galrotra.waypoints.WaypointIcon

/** The app's whole waypoint icon catalogue (the icons a waypoint sketch can be drawn with). */
fun WrapperMarkupRepository.fetchAllWaypointIcons(): List<WaypointIcon> = AppWaypointIcons().getAllWaypointIcons()
