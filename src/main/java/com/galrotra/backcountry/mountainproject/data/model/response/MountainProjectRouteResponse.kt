package com.galrotra.backcountry.mountainproject.data.model.response

/**
 * A Mountain Project route: its id, title and parent area, access notes, grade (with its danger rating, e.g.
 * "5.10a R"), height, rating, pitches, route type keys, first ascent, page sections and page.
 */
data class MountainProjectRouteResponse(
    val id: Long,
    val title: String,
    val parent: MountainProjectParentResponse,
    val accessNotes: List<MountainProjectSectionResponse>,
    val difficulty: String?,
    val heightInFeet: Int,
    val rating: Float,
    val pitches: Int,
    val types: List<String>,
    val firstAscent: String?,
    val sections: List<MountainProjectSectionResponse>,
    val url: String?,
)
