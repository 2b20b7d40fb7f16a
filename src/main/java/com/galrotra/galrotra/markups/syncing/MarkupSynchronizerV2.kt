/*
 * Maps a markup type to the matching paged XgpsAPI fetch, returned as a suspend function reference
 * that takes a page, a token and a last-updated string. ROUTE and NONE have no mapping and throw
 * IllegalStateException when asked for.
 */
package com.galrotra.galrotra.markups.syncing

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.markups.APIMarkup
import com.galrotra.galrotra.retrofit.XgpsAPI
import retrofit2.Response

fun XgpsAPI.getMarkupApi(type: MarkupType): suspend (page: Int?, token: String?, lastUpdated: String?) -> Response<List<APIMarkup>> {
    return when (type) {
        MarkupType.WAYPOINT -> ::getPagedWaypointsAsync
        MarkupType.AREA -> ::getPagedAreasAsync
        MarkupType.TRACK -> ::getPagedTracksAsync
        MarkupType.DISTANCE -> ::getPagedLinesAsync
        MarkupType.ROUTE -> error("These are synced else where?")
        MarkupType.NONE -> error("No API endpoint for NONE")
    }
}
