package com.galrotra.backcountry.mountainproject.data.model.response

/** A titled section of a Mountain Project page, as HTML. */
data class MountainProjectSectionResponse(val title: String, val html: String)
