package com.galrotra.galrotra.sharing.presentation

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.usercreatedcontent.domain.data.route.Route

/** The markups and routes a share holds, as sharing's analytics count them. */
data class MarkupsAndRoutes(val markups: List<Markup>, val routes: List<Route>) {

    /** Counts by type; the markups here carry no photos, so none are counted. */
    fun toContentCounts(): AnalyticsEvent.ContentCounts = AnalyticsEvent.ContentCounts(
        totalCount = markups.size + routes.size,
        numberOfWaypoints = markups.count { it.type == MarkupType.WAYPOINT },
        numberOfTrails = markups.count { it.type == MarkupType.DISTANCE },
        numberOfAreas = markups.count { it.type == MarkupType.AREA },
        numberOfTracks = markups.count { it.type == MarkupType.TRACK },
        numberOfRoutes = routes.size,
        numberOfPhotos = 0,
    )
}
