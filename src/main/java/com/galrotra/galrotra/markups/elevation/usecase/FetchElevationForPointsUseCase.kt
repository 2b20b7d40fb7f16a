/*
 * Wraps the raw elevation call. It builds the request body from the points and length and sends it
 * through FetchElevationProfileUseCase. It then turns the response's elevations and coordinates
 * into an ElevationProfile. Any failure other than cancellation is logged and becomes null.
 */
package com.galrotra.galrotra.markups.elevation.usecase

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.markups.elevation.APIElevationResponse
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * The elevation profile of the path through [points] ([distanceInMeters] long) from the elevation
 * service, or null when the service can't give one.
 */
class FetchElevationForPointsUseCase @Inject constructor(
    private val fetchElevationProfileUseCase: FetchElevationProfileUseCase,
) {
    suspend operator fun invoke(points: List<ONXPoint>, distanceInMeters: Float): ElevationProfile? = try {
        val response = fetchElevationProfileUseCase(
            requestBody = APIElevationResponse.createElevationProfileRequestBody(points = points, lengthInMeters = distanceInMeters),
        )
        ElevationProfile.createElevationProfile(
            rawElevations = response.toElevations(),
            lengthInMeters = distanceInMeters,
            coordinates = response.toOnxPoints(),
        )
    } catch (e: Exception) {
        // Cancellation is rethrown so the caller's coroutine still stops instead of receiving null
        // as if the service had failed.
        if (e is CancellationException) throw e
        Log.e("Error fetching the elevation of ${points.size} points", e)
        null
    }
}
