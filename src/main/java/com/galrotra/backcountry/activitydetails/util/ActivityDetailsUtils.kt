/*
 * Translates between activity types and route typenames, and builds ActivityDetailsKeys from route
 * preview data or from a rich content place. routeTypename and fromRouteTypename are inverses over
 * HIKE and MTB, and the place variant uses fromRouteTypename to recover the activity from the
 * place's route.
 */
package com.galrotra.backcountry.activitydetails.util

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsOrigin
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.core.log.Log
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.HikeRoute

val ActivityDetailsActivity.routeTypename: String
    get() =
        when (this) {
            ActivityDetailsActivity.HIKE -> HikeRoute.type.name
            ActivityDetailsActivity.MTB -> BikeRoute.type.name
        }

/**
 * Returns null for a null typename or for any name that matches neither route type, so callers
 * must handle the unknown case.
 */
fun ActivityDetailsActivity.Companion.fromRouteTypename(routeTypename: String?): ActivityDetailsActivity? =
    when (routeTypename) {
        HikeRoute.type.name -> ActivityDetailsActivity.HIKE
        BikeRoute.type.name -> ActivityDetailsActivity.MTB
        else -> null
    }

fun ActivityDetailsRoutePreviewData.getActivityDetailsKeys(
    origin: ActivityDetailsOrigin,
    originContentType: String? = null,
) = ActivityDetailsKeys(origin, richPlaceId, id, activityType, originContentType)

fun RichContentPlaceDomain.getActivityDetailsKeys(
    origin: ActivityDetailsOrigin,
    originContentType: String? = null,
): ActivityDetailsKeys? =
    try {
        // Each requireNotNull throws IllegalArgumentException when the place has no route, the
        // route has no id, or its typename maps to no activity; the catch below turns all three
        // cases into a logged null.
        ActivityDetailsKeys(
            origin,
            id,
            requireNotNull(route?.id),
            requireNotNull(
                ActivityDetailsActivity.fromRouteTypename(
                    routeTypename = route?.typename,
                ),
            ),
            originContentType,
        )
    } catch (e: IllegalArgumentException) {
        Log.e("Not enough info to map to activity details keys", e)
        null
    }
