/*
 * The state of a place near a route, by its abbreviation.
 */
package com.galrotra.data.richcontent

data class RCRouteState(
    val abbreviation: String?,
)
