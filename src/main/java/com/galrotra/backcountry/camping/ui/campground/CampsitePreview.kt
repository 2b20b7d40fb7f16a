package com.galrotra.backcountry.camping.ui.campground

import com.galrotra.geometry.ONXPoint

/** One of a campground's campsites, as its overview lists them. */
internal data class CampsitePreview(
    val id: String,
    val name: String,
    val location: ONXPoint?,
)
