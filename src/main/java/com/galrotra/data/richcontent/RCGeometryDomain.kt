/*
 * Holds optional points or geobuf text plus a required surface point.
 */
package com.galrotra.data.richcontent

import com.galrotra.geometry.ONXPoint

data class RCGeometryDomain(
    val points: List<ONXPoint>?,
    val geobuf: String?,
    val pointOnSurface: ONXPoint,
)
