package com.galrotra.search.coordinates

import com.galrotra.geometry.ONXPoint

/** A query read as a coordinate: the point and how it is shown. */
data class CoordinateSearchResult(val coordinate: ONXPoint, val displayValue: String)
