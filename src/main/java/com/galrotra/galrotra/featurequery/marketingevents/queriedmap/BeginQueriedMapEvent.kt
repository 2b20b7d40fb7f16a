package com.galrotra.galrotra.featurequery.marketingevents.queriedmap

/** What a query card's event starts with: how and where the map was queried and what came first. */
data class BeginQueriedMapEvent(
    val origin: String,
    val searchType: String?,
    val latLon: String,
    val zoomLevel: Double,
    val firstResultName: String?,
    val firstResultType: String?,
    val contentId: String?,
    val layers: List<String>,
    val is3D: Boolean,
    val baseMap: String,
)
