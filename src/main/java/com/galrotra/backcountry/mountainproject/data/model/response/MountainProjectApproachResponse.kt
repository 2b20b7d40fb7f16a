package com.galrotra.backcountry.mountainproject.data.model.response

import com.galrotra.geometry.ONXPoint

/** A Mountain Project approach: its id, title, description, page and where it is. */
data class MountainProjectApproachResponse(
    val id: Long,
    val title: String,
    val description: String?,
    val url: String?,
    val coordinates: ONXPoint?,
)
