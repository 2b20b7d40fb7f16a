package com.galrotra.data.richcontent

/**
 * A named place near a route, with its state.
 */
data class RCRouteNear(
    val name: String?,
    val state: RCRouteState?,
)
