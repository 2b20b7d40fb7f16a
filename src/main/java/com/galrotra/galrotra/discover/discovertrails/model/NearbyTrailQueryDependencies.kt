/*
 * Carries the point, optional identifiers and an optional bounding box that TrailsInteraction uses
 * to frame the camera and then query a nearby trail.
 */
package com.galrotra.galrotra.discover.discovertrails.model

import com.galrotra.geometry.ONXPoint

data class NearbyTrailQueryDependencies(
    val richPlaceId: String?,
    val point: ONXPoint,
    val kgId: String? = null,
    val identifiers: List<String>? = null,
    val basicTrailId: String? = null,
    val boundingBox: Any? = null,
    val featureTypename: String? = null,
    val previousFeatureName: String? = null,
)
