package com.usercreatedcontent.domain.data.wind

import kotlinx.serialization.Serializable

/** The radius drawn around a waypoint, in meters. */
@Serializable
data class WindRadius(val distance: Double)
