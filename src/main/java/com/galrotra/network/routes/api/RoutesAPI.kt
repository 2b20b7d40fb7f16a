/*
 * Declares the Retrofit endpoints for route storage and elevation lookup. Each method only builds
 * a Call, and nothing is sent until the caller executes or enqueues it. Route endpoints send and
 * receive the models from the routes models package, and RouteConverters turns those into domain
 * routes. Create and update both send an APIRouteRequest body, and update also needs the route's
 * id in the path.
 */
package com.galrotra.network.routes.api

import com.galrotra.network.routes.models.APIElevationRequest
import com.galrotra.network.routes.models.APIElevationResponse
import com.galrotra.network.routes.models.APIListPageRouteResponse
import com.galrotra.network.routes.models.APIRouteListResponse
import com.galrotra.network.routes.models.APIRouteRequest
import com.galrotra.network.routes.models.APIRouteResponse

import kotlin.Unit

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RoutesAPI {

    /**
     * Sends the path to sample in the request body and returns its elevation profile.
     */
    @POST("elevation/path")
    fun getElevationProfileWithResolution(@Body body: APIElevationRequest): Call<APIElevationResponse>

    /**
     * Create a Route
     */
    @POST("routing/routes")
    fun createRoute(
        @Body body: APIRouteRequest,
    ): Call<APIRouteResponse>

    /**
     * Pages by cursor. Pass pageAfter or pageBefore from a previous response page, or both as null
     * for the first page. Retrofit leaves null query values out of the URL.
     */
    @GET("routing/routes")
    fun listRoutes(
        @Query("page[size]") pageSize: Int,
        @Query("page[after]") pageAfter: String?,
        @Query("page[before]") pageBefore: String?,
        @Query("excludeSteps") excludeSteps: Boolean,
        @Query("includeDeleted") includeDeleted: Boolean,
    ): Call<APIListPageRouteResponse>

    /**
     * The id here is a share id rather than a route id, and the result is a list of routes.
     */
    @GET("routing/routes/shared/{id}")
    fun getSharedRoutesByShareID(@Path("id") id: String): Call<APIRouteListResponse>

    @GET("routing/routes/{id}")
    fun getRouteByID(@Path("id") id: String): Call<APIRouteResponse>

    @PUT("routing/routes/{id}")
    fun updateRoute(
        @Path("id") id: String,
        @Body body: APIRouteRequest,
    ): Call<APIRouteResponse>

    /**
     * Typed as Unit because no response body is read, only whether the call succeeded.
     */
    @DELETE("routing/routes/{id}")
    fun deleteRoute(@Path("id") id: String): Call<Unit>
}
