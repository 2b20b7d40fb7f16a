package com.galrotra.backcountry.mountainproject.data.model.response

/** A photo of a Mountain Project area or route: its thumbnail address and title. */
data class MountainProjectPhotoResponse(
    val thumbnail: String,
    val title: String?,
)
