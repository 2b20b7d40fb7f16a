package com.galrotra.backcountry.activitydetails.domain.model

import kotlinx.serialization.Serializable

/**
 * The summer activities an activity-details card shows: hiking and mountain-biking routes.
 */
@Serializable
enum class ActivityDetailsActivity {
    HIKE,
    MTB,
    ;

    companion object
}
