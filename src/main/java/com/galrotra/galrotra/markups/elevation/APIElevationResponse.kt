/*
 * Builds the JSON body for an elevation profile request and reads the reply back into points and
 * heights. Outgoing coordinates are written longitude first, and reply rows are read in that same
 * order, with elevation as the third value.
 */
package com.galrotra.galrotra.markups.elevation

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.galrotra.common.utils.toJsonRequestBody
import com.galrotra.geometry.ONXPoint
import okhttp3.RequestBody

data class APIElevationResponse(
    @SerializedName("data") val data: List<List<Double>>,
    @SerializedName("status") private val status: String
) {
    fun toOnxPoints(): List<ONXPoint> {
        return data.map { dataPoint ->
            ONXPoint(latitude = dataPoint[1], longitude = dataPoint[0])
        }
    }

    fun toElevations(): List<Float> {
        return data.map { dataPoint ->
            dataPoint[2].toFloat()
        }
    }

    companion object {
        private val gson = Gson()

        fun createElevationProfileRequestBody(points: List<ONXPoint>, lengthInMeters: Float): RequestBody {
            val coords = points.map { point ->
                listOf(point.longitude, point.latitude)
            }

            val resolution = getResolutionInMeters(lengthInMeters)
            val elevationProfileRequest = APIElevationRequest(coords, resolution)

            val jsonRequest = gson.toJson(elevationProfileRequest)

            return jsonRequest.toJsonRequestBody()
        }

        // Spacing of the sampled points: a hundredth of the length (at least 1 m), or 100 m for long paths
        internal fun getResolutionInMeters(lengthInMeters: Float): Float {
            val length = lengthInMeters
            // For 5000 m this returns 50; 50 m gives 1; from 8000 m on it returns 100.
            return if (length / 100f < 80f) {
                maxOf(1f, length / 100f)
            } else {
                100f
            }
        }
    }
}
