/*
 * Declares the Retrofit endpoints for the four markup kinds: tracks, waypoints, lines and shapes
 * (areas). Each kind has the same set of calls: a paged list, a single fetch by uuid, a create, an
 * update and a delete. Paged lists are suspend functions that return the raw Response, so callers
 * can read status and headers. The other calls return a Call that the caller must execute or
 * enqueue. The create and update bodies are prebuilt RequestBody objects, such as the JSON
 * produced by buildXGPSRequestBody.
 */
package com.galrotra.network.markups.api

import com.galrotra.network.markups.models.APIMarkup
import kotlin.Unit
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MarkupsAPI {
    /**
     * Paging walks forward by passing back the cursor token from the previous page, with after
     * limiting results to markups changed since that date; Retrofit leaves any null argument out
     * of the query string.
     */
    @GET("markups/tracks")
    suspend fun getPagedTracksAsync(
        @Query("limit") limit: Int?,
        @Query("cursor") continuationToken: String?,
        @Query("after") fromDate: String?
    ): Response<List<APIMarkup>>

    @GET("markups/tracks/{uuid}")
    fun getTrack(@Path("uuid") uuid: String): Call<APIMarkup>

    /**
     * The create endpoints also declare a Content-Type header, while the update endpoints rely on
     * the media type carried by the RequestBody.
     */
    @Headers("Content-Type: application/json")
    @POST("markups/tracks")
    fun saveTrack(@Body trackData: RequestBody): Call<Unit>

    @PUT("markups/tracks/{uuid}")
    fun updateTrack(
        @Path("uuid") uuid: String,
        @Body trackData: RequestBody
    ): Call<Unit>

    @DELETE("markups/tracks/{uuid}")
    fun deleteTrack(@Path("uuid") uuid: String): Call<Unit>

    @GET("markups/waypoints")
    suspend fun getPagedWaypointsAsync(
        @Query("limit") limit: Int?,
        @Query("cursor") continuationToken: String?,
        @Query("after") fromDate: String?
    ): Response<List<APIMarkup>>

    @GET("markups/waypoints/{uuid}")
    fun getWaypoint(@Path("uuid") uuid: String): Call<APIMarkup>

    @Headers("Content-Type: application/json")
    @POST("markups/waypoints")
    fun saveWaypoint(@Body waypointData: RequestBody): Call<Unit>

    /**
     * Waypoints are the only kind updated with PATCH; tracks, lines and areas use PUT.
     */
    @PATCH("markups/waypoints/{uuid}")
    fun updateWaypoint(
        @Path("uuid") uuid: String,
        @Body waypointData: RequestBody
    ): Call<Unit>

    @DELETE("markups/waypoints/{uuid}")
    fun deleteWaypoint(@Path("uuid") uuid: String): Call<Unit>

    @GET("markups/lines")
    suspend fun getPagedLinesAsync(
        @Query("limit") limit: Int?,
        @Query("cursor") continuationToken: String?,
        @Query("after") fromDate: String?
    ): Response<List<APIMarkup>>

    @GET("markups/lines/{uuid}")
    fun getLine(@Path("uuid") uuid: String): Call<APIMarkup>

    @Headers("Content-Type: application/json")
    @POST("markups/lines")
    fun saveLine(@Body lineData: RequestBody): Call<Unit>

    @PUT("markups/lines/{uuid}")
    fun updateLine(
        @Path("uuid") uuid: String,
        @Body lineData: RequestBody
    ): Call<Unit>

    @DELETE("markups/lines/{uuid}")
    fun deleteLine(@Path("uuid") uuid: String): Call<Unit>

    /**
     * Areas map to the shapes path on the server.
     */
    @GET("markups/shapes")
    suspend fun getPagedAreasAsync(
        @Query("limit") limit: Int?,
        @Query("cursor") continuationToken: String?,
        @Query("after") fromDate: String?
    ): Response<List<APIMarkup>>

    @GET("markups/shapes/{uuid}")
    fun getArea(@Path("uuid") uuid: String): Call<APIMarkup>

    @Headers("Content-Type: application/json")
    @POST("markups/shapes")
    fun saveArea(@Body areaData: RequestBody): Call<Unit>

    @PUT("markups/shapes/{uuid}")
    fun updateArea(
        @Path("uuid") uuid: String,
        @Body areaData: RequestBody
    ): Call<Unit>

    @DELETE("markups/shapes/{uuid}")
    fun deleteArea(@Path("uuid") uuid: String): Call<Unit>

    /**
     * The path already carries the fixed deleted and fields=uuid query, and Retrofit appends after
     * to it, so the reply is just the uuids of markups deleted since fromDate.
     */
    @GET("markups?deleted&fields=uuid")
    fun getDeletedMarkupsAsync(@Query("after") fromDate: String): Call<List<String>>
}
