package com.galrotra.backcountry.mountainproject.ui.model

import com.galrotra.backcountry.mountainproject.util.ClimbRouteType

/** A route's card: access notes, grade and danger, height, rating, pitches, types, first ascent, descriptions, page. */
data class MountainProjectRoute(
    val accessNotes: List<MountainProjectInfoSection>,
    val difficulty: String?,
    val danger: String?,
    val height: String,
    val rating: Float,
    val pitches: String,
    val types: List<ClimbRouteType>,
    val firstAscent: String?,
    val descriptions: List<MountainProjectInfoSection>,
    val mpUrl: String?,
)
