/*
 * Carries an optional rich place id, a list of identifiers and a geometry point as one value.
 */
package com.galrotra.galrotra.activitydetails.data.model

import com.galrotra.geometry.ONXPoint

data class RichPlaceMapQueryDependencies(
    val richPlaceId: String?,
    val identifiers: List<String>,
    val point: ONXPoint
)
