package com.galrotra.map.utils

import com.galrotra.geometry.ONXGeometry
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXMultiLineString
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.map.featurequery.RequestedFeature

/**
 * Finds the closest feature to an ONXPoint from the list of available query features.
 *
 * @param availableFeatures The list of features queried on this ONXPoint
 * @return The closest RequestedFeature to this ONXPoint, or null if the list is empty
 */
fun ONXPoint.closestPointOrLineFeature(availableFeatures: List<RequestedFeature>): RequestedFeature? {
    var closestFeatureSoFar: RequestedFeature? = null
    var smallestDistance = Double.MAX_VALUE

    availableFeatures.forEach { queriedFeature ->
        val onTheRadar: ONXGeometry? = queriedFeature.feature.geometry()?.toONXGeometry()
        val currentFeatureDistance = when (onTheRadar) {
            is ONXPoint -> {
                this.distanceTo(onTheRadar)
            }

            is ONXLineString -> {
                this.distanceTo(
                    ONXGeometry.findClosestPoint(
                        this,
                        onTheRadar.points
                    )
                )
            }

            is ONXMultiLineString -> {
                // All parts of the multi-line are searched together through points(), so the
                // nearest part decides the distance.
                this.distanceTo(
                    ONXGeometry.findClosestPoint(
                        this,
                        onTheRadar.points()
                    )
                )
            }

            else -> {
                // Null or unsupported geometries get the largest distance, so any measured feature
                // replaces them. They are kept only when nothing else is closer.
                Double.MAX_VALUE
            }
        }

        // The first feature is always taken; later ones only replace it when strictly closer.
        if (closestFeatureSoFar == null || smallestDistance.compareTo(currentFeatureDistance) > 0) {
            smallestDistance = currentFeatureDistance
            closestFeatureSoFar = queriedFeature
        }
    }
    // Null only when the list is empty. Ties keep the earlier feature.
    return closestFeatureSoFar
}
