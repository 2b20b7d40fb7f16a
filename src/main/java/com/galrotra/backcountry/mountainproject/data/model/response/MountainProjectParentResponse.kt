package com.galrotra.backcountry.mountainproject.data.model.response

import com.galrotra.geometry.ONXPoint

/** The area a Mountain Project area or route belongs to (an id of 0 or below: none), and where it is. */
data class MountainProjectParentResponse(val id: Long, val name: String, val coordinates: ONXPoint? = null)
