package com.galrotra.galrotra.retrofit

import com.galrotra.backcountry.snotel.ApiSnotelStationData
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Snow telemetry API (weather_v3_url), built by XgpsApiModule with Moshi.
 */
interface SnotelAPI {
    /** A station by its id with its readings. */
    @GET("snotel/stations/{stationId}")
    suspend fun getStation(@Path("stationId") stationId: String): ApiSnotelStationData
}
