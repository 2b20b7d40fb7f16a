package com.usercreatedcontent.domain.data.wind

import kotlinx.serialization.Serializable

/** The last fetched wind at a waypoint: speed in miles per hour, direction in compass degrees. */
@Serializable
data class WindConditionData(
    val speed: Int? = null,
    val direction: Int? = null,
)
