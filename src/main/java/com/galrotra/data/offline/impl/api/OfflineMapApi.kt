/*
 * Retrofit endpoints for listing, creating, updating and deleting offline maps, and for reading
 * detail-level settings per basemap. All paths are relative, so each resolves against the Retrofit
 * base URL. Most calls return a Call that the caller must execute or enqueue;
 * getAllOfflineMapDetailLevels suspends and returns the list directly.
 */
package com.galrotra.data.offline.impl.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.UUID

interface OfflineMapApi {
    // LMS offline maps
    @GET(".?lms=true")
    fun getOfflineMaps(): Call<List<OfflineMapApiModel>>

    /**
     * "." resolves to the base path itself, and the response body is discarded as Unit.
     */
    @POST(".")
    fun createOfflineMap(@Body offlineMap: OfflineMapApiModel): Call<Unit>

    /**
     * The map is identified by the UUID in the path, while the whole model is sent as the body.
     */
    @PATCH("{uuid}")
    fun updateOfflineMap(@Path("uuid") uuid: UUID, @Body offlineMap: OfflineMapApiModel): Call<Unit>

    @DELETE("{uuid}")
    fun deleteOfflineMap(@Path("uuid") uuid: UUID): Call<Unit>

    // Detail Levels
    @GET("map_detail?lms=true")
    suspend fun getAllOfflineMapDetailLevels(@Query("basemap") basemap: String): List<OfflineMapDetailResponse>

    /**
     * Unlike the list lookup above, this returns a Call, so the caller decides when it runs.
     */
    @GET("map_detail/{level}?lms=true")
    fun getOfflineMapDetailLevel(@Path("level") level: String, @Query("basemap") basemap: String): Call<OfflineMapsDetailZoomLevelResponse>
}
