package com.galrotra.galrotra.featurequery.overview.compose

/** The primary surface of a trail, as its attribute names it. */
data class OverviewPrimarySurfaceType(val surface: String) {
    companion object {
        fun fromPrimarySurfaceTypeString(primarySurfaceString: String) =
            OverviewPrimarySurfaceType(primarySurfaceString.trim())
    }
}
