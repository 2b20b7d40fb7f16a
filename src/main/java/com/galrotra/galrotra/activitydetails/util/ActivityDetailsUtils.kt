/*
 * Converts activity details data between models and strings. The encode and decode helpers wrap
 * the shared serializer and turn expected failures into a logged error and a null result, so
 * callers check for null instead of catching. The mapping functions build navigation keys and
 * trail report parameters from offline content and nearby-trail query data. The sort orders route
 * previews by the rank of their richest promotion.
 */
package com.galrotra.galrotra.activitydetails.util

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsOrigin
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsPromotion
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.backcountry.activitydetails.util.fromRouteTypename
import com.galrotra.backcountry.activitydetails.util.routeTypename
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.core.log.Log
import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewOfflineContent
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.trailreports.ReportType
import com.galrotra.galrotra.trailreports.domain.model.TrailReportParams

import kotlinx.serialization.SerializationException

/**
 * Returns null, after logging, only for SerializationException; any other exception propagates to
 * the caller.
 */
fun ActivityDetailsKeys.encodeToString(): String? {
    return try {
        backcountrySerializer.encodeToString(ActivityDetailsKeys.serializer(), this)
    } catch (e: SerializationException) {
        Log.e("Failed to encode activity details keys", e)
        null
    }
}

fun TrailReportParams.encodeToString(): String? {
    return try {
        backcountrySerializer.encodeToString(TrailReportParams.serializer(), this)
    } catch (e: SerializationException) {
        Log.e("Failed to encode trail report params", e)
        null
    }
}

/**
 * Malformed or invalid text can raise either SerializationException or IllegalArgumentException.
 * Both are logged and yield null, so neither crashes the caller.
 */
fun TrailReportParams.Companion.decodeFromString(encodedString: String): TrailReportParams? {
    return try {
        backcountrySerializer.decodeFromString(TrailReportParams.serializer(), encodedString)
    } catch (e: SerializationException) {
        Log.e("Failed to decode trail report params", e)
        null
    } catch (e: IllegalArgumentException) {
        Log.e("Failed to decode trail report params", e)
        null
    }
}

/**
 * The report type is always TRAIL, and routeActivity is null when the content has no activity
 * type.
 */
internal fun ActivityDetailsOverviewOfflineContent.getTrailReportParams() =
    TrailReportParams(
        richPlaceId = this.richPlaceId,
        title = this.contentName,
        routeActivity = this.activityType?.routeTypename,
        report = ReportType.TRAIL
    )

/**
 * Returns null instead of throwing when the query lacks a place id, a route id or a recognizable
 * feature type name. originContentType is passed through unchanged.
 */
internal fun NearbyTrailQueryDependencies.getActivityDetailsKeys(
    origin: ActivityDetailsOrigin,
    originContentType: String? = null
): ActivityDetailsKeys? =
    try {
        // Each requireNotNull throws IllegalArgumentException when its value is missing, and the
        // catch turns that into a logged null. The key's kgId comes from richPlaceId. routeId
        // prefers kgId and otherwise joins identifiers with semicolons: a null kgId with
        // identifiers [a, b] gives "a;b". An empty identifiers list gives an empty string, which
        // passes the check.
        ActivityDetailsKeys(
            origin = origin,
            kgId = requireNotNull(richPlaceId),
            routeId = requireNotNull(kgId ?: identifiers?.joinToString(";")),
            activity = requireNotNull(ActivityDetailsActivity.fromRouteTypename(featureTypename)),
            originContentType = originContentType
        )
    } catch (e: IllegalArgumentException) {
        // Any IllegalArgumentException inside the try, not only a failed requireNotNull, ends here
        // and yields null.
        Log.e("Not enough info to map to activity details keys", e)
        null
    }

/**
 * Rank of a promotion. Lower rank = richer promotion.
 */
private fun ActivityDetailsPromotion.rank(): Int =
    when (this) {
        is ActivityDetailsPromotion.LocalExpertPrimary -> 0
        is ActivityDetailsPromotion.Recommended -> 1
        is ActivityDetailsPromotion.Basic -> 2
    }

/**
 * Returns this list sorted so the preview with the richest promotion comes first.
 * Non-destructive (returns a new list).
 * Stable for ties: preserves original order among previews with the same rank.
 */
fun List<ActivityDetailsRoutePreviewData>.sortByRichness(): List<ActivityDetailsRoutePreviewData> =
    sortedBy { data -> data.promotions.minOfOrNull { it.rank() } ?: 2 }
