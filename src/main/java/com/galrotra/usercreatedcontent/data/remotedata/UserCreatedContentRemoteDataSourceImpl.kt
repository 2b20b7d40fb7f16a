/*
 * Adapts the routes and markups HTTP APIs to the UserCreatedContentRemoteDataSource contract,
 * converting domain Route, Area, Line, Track and Waypoint objects to API request models and API
 * responses back to domain objects. Most calls build a request, suspend on the API call and map
 * the result through converter functions, then translate selected HTTP status codes, found as the
 * HttpException cause of an ApiException, into domain exceptions. Route listing and shared-route
 * lookup log failures and return null instead of throwing. The four paged markup reads return the
 * raw page body plus a cursor read from a response header, and turn every other failure into
 * ApiException or ConnectionException. The class keeps no state beyond its three injected
 * collaborators, so its calls need no set order.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.core.error.AlreadyExistsException
import com.galrotra.core.error.NotFoundException
import com.galrotra.core.log.Log
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.network.markups.api.MarkupsAPI
import com.galrotra.network.markups.converters.GetApiMarkupForUccItem
import com.galrotra.network.markups.converters.buildXGPSRequestBody
import com.galrotra.network.markups.converters.toArea
import com.galrotra.network.markups.converters.toLine
import com.galrotra.network.markups.converters.toTrack
import com.galrotra.network.markups.converters.toWaypoint
import com.galrotra.network.markups.models.APIMarkup
import com.galrotra.network.routes.api.RoutesAPI
import com.galrotra.network.routes.converter.toRoute
import com.galrotra.network.routes.converter.toRouteListAndPageInfo
import com.galrotra.network.routes.converter.toRouteRequest
import com.galrotra.network.routes.models.APIElevationRequest
import com.galrotra.network.routes.models.APIRouteInfoDto
import com.usercreatedcontent.domain.data.markups.Area
import com.usercreatedcontent.domain.data.markups.Line
import com.usercreatedcontent.domain.data.markups.Track
import com.usercreatedcontent.domain.data.markups.Waypoint
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.data.route.RouteListAndPageInfo
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedContentRemoteDataSource
import retrofit2.HttpException
import retrofit2.await
import kotlin.coroutines.cancellation.CancellationException

/**
 * getApiMarkupForUccItem is invoked as a function on a domain markup; a null result is treated as
 * a failed conversion, and the save and update methods then throw IllegalArgumentException before
 * any request is sent.
 */
class UserCreatedContentRemoteDataSourceImpl(
    private val routesAPI: RoutesAPI,
    private val markupsAPI: MarkupsAPI,
    private val getApiMarkupForUccItem: GetApiMarkupForUccItem,
) : UserCreatedContentRemoteDataSource {
    /**
     * No status mapping is done here: any failure from the request or from await() reaches the
     * caller unchanged, and only the data field of the response is returned.
     */
    override suspend fun getElevationProfileWithResolution(
        coords: List<List<Double>>,
        resolution: Float
    ): List<List<Double>> {
        val apiElevationRequest = APIElevationRequest(
            coords = coords,
            resolution = resolution
        )
        return routesAPI.getElevationProfileWithResolution(
            body = apiElevationRequest
        ).await().data
    }

    /**
     * The userId argument is passed to the converter as syncUserID; the response does not supply
     * it. A 404 becomes NotFoundException, so ApiException(HttpException 404) surfaces as
     * NotFoundException, while a 500, or an ApiException whose cause is not an HttpException, is
     * rethrown as the same object. ConnectionException is not caught and propagates unchanged.
     */
    override suspend fun getRouteById(
        id: String,
        userId: String
    ): Route {
        return try {
            val apiRoute = routesAPI.getRouteByID(id).await()
            apiRoute.data.toRoute(syncUserID = userId)
        } catch (e: ApiException) {
            if (e.cause is HttpException && (e.cause as HttpException).code() == 404) {
                throw NotFoundException("Route with id $id not found on remote")
            }
            throw e
        }
    }

    /**
     * Failures are logged and reported as null, so null means the call failed, while an empty list
     * means the call succeeded and the share holds no routes. Every returned route is given userId
     * as syncUserID.
     */
    override suspend fun getSharedRoutesByShareId(
        shareId: String,
        userId: String
    ): List<Route>? {
        try {
            val apiRoutes = routesAPI.getSharedRoutesByShareID(shareId).await()
            return apiRoutes.data.map { apiRoute: APIRouteInfoDto ->
                apiRoute.toRoute(syncUserID = userId)
            }
        } catch (exception: ApiException) {
            // ApiException and ConnectionException get the same message and tag and both return
            // null; any other exception type is not caught and propagates.
            Log.e("Error getting routes", exception, tag = "UserCreatedContentRemoteDataSource")
            return null
        } catch (exception: ConnectionException) {
            Log.e("Error getting routes", exception, tag = "UserCreatedContentRemoteDataSource")
            return null
        }
    }

    /**
     * Passes the five paging and filter arguments straight to the API. As with shared routes, an
     * ApiException or ConnectionException is logged and turned into null rather than thrown.
     */
    override suspend fun listRoutesPage(
        pageSize: Int,
        pageAfter: String?,
        pageBefore: String?,
        excludeSteps: Boolean,
        includeDeleted: Boolean,
        userId: String
    ): RouteListAndPageInfo? {
        return try {
            var apiRouteListResponse = routesAPI.listRoutes(
                pageSize = pageSize,
                pageAfter = pageAfter,
                pageBefore = pageBefore,
                excludeSteps = excludeSteps,
                includeDeleted = includeDeleted,
            ).await()

            // The conversion runs inside the try, but only ApiException and ConnectionException
            // are caught, so a failure of a different type raised while converting still
            // propagates to the caller.
            apiRouteListResponse.toRouteListAndPageInfo(userId)
        } catch (exception: ApiException) {
            Log.e("Error getting routes", exception, tag = "UserCreatedContentRemoteDataSource")
            return null
        } catch (exception: ConnectionException) {
            Log.e("Error getting routes", exception, tag = "UserCreatedContentRemoteDataSource")
            return null
        }
    }

    /**
     * The route's own userId becomes the syncUserID of the returned route, and the response, not
     * the input, is what gets returned.
     */
    override suspend fun createRoute(body: Route): Route {
        try {
            val routeRequest = body.toRouteRequest()

            val apiRoute = routesAPI.createRoute(body = routeRequest).await()
            return apiRoute.data.toRoute(syncUserID = body.userId)
        } catch (e: ApiException) {
            // Route creation signals a duplicate with 422, whereas the markup saves below check
            // 409. A 422 becomes AlreadyExistsException naming contentItemId, and any other status
            // is rethrown unchanged.
            if (e.cause is HttpException && (e.cause as HttpException).code() == 422) {
                throw AlreadyExistsException("Route with the same ulid (${body.contentItemId}) already exists on remote ")
            }
            throw e
        }
    }

    /**
     * The path id comes from the id argument, not from the route; route supplies only the request
     * body and the userId for the returned route.
     */
    override suspend fun updateRoute(
        id: String,
        route: Route
    ): Route {
        try {
            val routeRequest = route.toRouteRequest()

            val updatedRoute = routesAPI.updateRoute(
                id = id,
                body = routeRequest
            ).await()

            return updatedRoute.data.toRoute(syncUserID = route.userId)
        } catch (e: ApiException) {
            // A 404 on update means the server has no route with that id, and it is reported as
            // NotFoundException; every other ApiException is rethrown.
            if (e.cause is HttpException && (e.cause as HttpException).code() == 404) {
                throw NotFoundException("Route with id $id not found on remote")
            }
            throw e
        }
    }

    /**
     * Unlike the markup deletes further down, this method does not catch anything, so a 404 or any
     * other failure from await() reaches the caller.
     */
    override suspend fun deleteRoute(id: String) {
        routesAPI.deleteRoute(id).await()
    }

    /**
     * fromDate is passed through unparsed, and the returned strings are whatever the endpoint
     * lists; failures are not mapped.
     */
    override suspend fun getDeletedMarkupsAsync(fromDate: String): List<String> {
        return markupsAPI.getDeletedMarkupsAsync(fromDate = fromDate).await()
    }

    /**
     * Uses a Response rather than await(), so the status check and header read happen here. It
     * returns the page body and the page cursor header, which is null when the header is absent.
     * All three arguments are nullable and forwarded as they are.
     */
    override suspend fun getPagedAreasAsync(
        limit: Int?,
        cursor: String?,
        fromDate: String?
    ): Pair<List<APIMarkup>?, String?> {
        return try {
            val response = markupsAPI.getPagedAreasAsync(
                limit = limit,
                continuationToken = cursor,
                fromDate = fromDate
            )
            
            // Response.isSuccessful is false outside 200..299. Wrapping the response in
            // HttpException and then ApiException gives callers the same cause shape the
            // await-based methods check, so a 500 arrives as ApiException(HttpException 500).
            if (!response.isSuccessful) {
                val exception = HttpException(response)
                throw ApiException(exception)
            }
            
            // Headers.get matches names case-insensitively and returns the last value, or null if
            // the server sent no such header.
            val pageCursor = response.headers().get(ON_X_PAGE_CURSOR)
            // The body is passed through unchanged; the nullable List in the return type lets a
            // null body reach the caller, who must handle it.
            Pair(response.body(), pageCursor)
        } catch (e: Exception) {
            // ApiException is rethrown untouched so the one built above is not wrapped a second
            // time, and cancellation is rethrown as it is. Any other failure becomes
            // ConnectionException when it is a connection failure, and ApiException otherwise.
            when (e) {
                is CancellationException -> throw e
                is ApiException -> throw e
                else -> {
                    if (e.isConnectionFailure()) {
                        throw ConnectionException(e)
                    } else {
                        throw ApiException(e)
                    }
                }
            }
        }
    }

    /**
     * Same flow and failure mapping as getPagedAreasAsync, against the lines endpoint.
     */
    override suspend fun getPagedLinesAsync(
        limit: Int?,
        cursor: String?,
        fromDate: String?
    ): Pair<List<APIMarkup>?, String?> {
        return try {
            val response = markupsAPI.getPagedLinesAsync(
                limit = limit,
                continuationToken = cursor,
                fromDate = fromDate
            )
            
            if (!response.isSuccessful) {
                val exception = HttpException(response)
                throw ApiException(exception)
            }
            
            val pageCursor = response.headers().get(ON_X_PAGE_CURSOR)
            Pair(response.body(), pageCursor)
        } catch (e: Exception) {
            // Cancellation and the ApiException built above pass through; anything else becomes
            // ConnectionException or ApiException depending on isConnectionFailure().
            when (e) {
                is CancellationException -> throw e
                is ApiException -> throw e
                else -> {
                    if (e.isConnectionFailure()) {
                        throw ConnectionException(e)
                    } else {
                        throw ApiException(e)
                    }
                }
            }
        }
    }

    /**
     * Same flow and failure mapping as getPagedAreasAsync, against the tracks endpoint.
     */
    override suspend fun getPagedTracksAsync(
        limit: Int?,
        cursor: String?,
        fromDate: String?
    ): Pair<List<APIMarkup>?, String?> {
        return try {
            val response = markupsAPI.getPagedTracksAsync(
                limit = limit,
                continuationToken = cursor,
                fromDate = fromDate
            )
            
            if (!response.isSuccessful) {
                val exception = HttpException(response)
                throw ApiException(exception)
            }
            
            val pageCursor = response.headers().get(ON_X_PAGE_CURSOR)
            Pair(response.body(), pageCursor)
        } catch (e: Exception) {
            when (e) {
                is CancellationException -> throw e
                is ApiException -> throw e
                else -> {
                    if (e.isConnectionFailure()) {
                        throw ConnectionException(e)
                    } else {
                        throw ApiException(e)
                    }
                }
            }
        }
    }

    /**
     * Same flow and failure mapping as getPagedAreasAsync, against the waypoints endpoint.
     */
    override suspend fun getPagedWaypointsAsync(
        limit: Int?,
        cursor: String?,
        fromDate: String?
    ): Pair<List<APIMarkup>?, String?> {
        return try {
            val response = markupsAPI.getPagedWaypointsAsync(
                limit = limit,
                continuationToken = cursor,
                fromDate = fromDate
            )
            
            if (!response.isSuccessful) {
                val exception = HttpException(response)
                throw ApiException(exception)
            }
            
            val pageCursor = response.headers().get(ON_X_PAGE_CURSOR)
            Pair(response.body(), pageCursor)
        } catch (e: Exception) {
            when (e) {
                is CancellationException -> throw e
                is ApiException -> throw e
                else -> {
                    if (e.isConnectionFailure()) {
                        throw ConnectionException(e)
                    } else {
                        throw ApiException(e)
                    }
                }
            }
        }
    }

    /**
     * The response is converted with toArea using the caller's userId. A 404 becomes
     * NotFoundException naming the uuid; other ApiExceptions are rethrown.
     */
    override suspend fun getArea(
        uuid: String,
        userId: String
    ): Area {
        try {
            return markupsAPI
                .getArea(uuid)
                .await()
                .toArea(userId)
        } catch (e: ApiException) {
            if (e.cause is HttpException && (e.cause as HttpException).code() == 404) {
                throw NotFoundException("Area with uuid $uuid not found")
            }
            throw e
        }
    }

    /**
     * Conversion and request body building happen before the try, so a null conversion raises
     * IllegalArgumentException with no request made.
     */
    override suspend fun saveArea(area: Area) {
        val apiMarkup = getApiMarkupForUccItem(area)
            ?: throw IllegalArgumentException(
                "Failed to convert Area to API Markup"
            )

        val requestBody = apiMarkup.buildXGPSRequestBody()

        try {
            markupsAPI.saveArea(requestBody).await()
        } catch (e: ApiException) {
            // A 409 means an area with this contentItemId already exists on the server and becomes
            // AlreadyExistsException; any other status, for example 500, is rethrown as the
            // original ApiException.
            if (e.cause is HttpException && (e.cause as HttpException).code() == 409) {
                throw AlreadyExistsException("Area with uuid ${area.contentItemId} already exists")
            }
            throw e
        }
    }

    /**
     * The path uuid comes from the argument and the body from area. A null conversion throws
     * IllegalArgumentException before the try, so no request is sent.
     */
    override suspend fun updateArea(
        uuid: String,
        area: Area
    ) {
        val apiMarkup = getApiMarkupForUccItem(area)
            ?: throw IllegalArgumentException(
                "Failed to convert Area to API Markup"
            )

        try {
            val requestBody = apiMarkup.buildXGPSRequestBody()
            markupsAPI.updateArea(
                uuid = uuid,
                areaData = requestBody
            ).await()
        } catch (e: ApiException) {
            // Only a 404 is translated; a 409 or any other status on update is rethrown unchanged.
            if (e.cause is HttpException && (e.cause as HttpException).code() == 404) {
                throw NotFoundException("Area with uuid $uuid not found")
            }
            throw e
        }
    }

    /**
     * Same read pattern as getArea: convert with userId, 404 becomes NotFoundException, anything
     * else is rethrown.
     */
    override suspend fun getLine(
        uuid: String,
        userId: String
    ): Line {
        try {
            return markupsAPI
                .getLine(uuid)
                .await()
                .toLine(userId)
        } catch (e: ApiException) {
            if (e.cause is HttpException && (e.cause as HttpException).code() == 404) {
                throw NotFoundException("Line with uuid $uuid not found")
            }
            throw e
        }
    }

    /**
     * Same save pattern as saveArea: null conversion throws before any request, and 409 becomes
     * AlreadyExistsException.
     */
    override suspend fun saveLine(line: Line) {
        val apiMarkup = getApiMarkupForUccItem(line)
            ?: throw IllegalArgumentException(
                "Failed to convert Line to API Markup"
            )

        val requestBody = apiMarkup.buildXGPSRequestBody()

        try {
            markupsAPI.saveLine(requestBody).await()
        } catch (e: ApiException) {
            if (e.cause is HttpException && (e.cause as HttpException).code() == 409) {
                throw AlreadyExistsException("Line with uuid ${line.contentItemId} already exists")
            }
            throw e
        }
    }

    /**
     * Same update pattern as updateArea: the uuid argument selects the target and 404 becomes
     * NotFoundException.
     */
    override suspend fun updateLine(
        uuid: String,
        line: Line
    ) {
        val apiMarkup = getApiMarkupForUccItem(line)
            ?: throw IllegalArgumentException(
                "Failed to convert Line to API Markup"
            )

        try {
            val requestBody = apiMarkup.buildXGPSRequestBody()
            markupsAPI.updateLine(
                uuid = uuid,
                lineData = requestBody
            ).await()
        } catch (e: ApiException) {
            if (e.cause is HttpException && (e.cause as HttpException).code() == 404) {
                throw NotFoundException("Line with uuid $uuid not found")
            }
            throw e
        }
    }

    /**
     * Same read pattern as getArea, converting with toTrack.
     */
    override suspend fun getTrack(
        uuid: String,
        userId: String
    ): Track {
        try {
            return markupsAPI
                .getTrack(uuid)
                .await()
                .toTrack(userId)
        } catch (e: ApiException) {
            if (e.cause is HttpException && (e.cause as HttpException).code() == 404) {
                throw NotFoundException("Track with uuid $uuid not found")
            }
            throw e
        }
    }

    /**
     * Same save pattern as saveArea; 409 becomes AlreadyExistsException naming
     * track.contentItemId.
     */
    override suspend fun saveTrack(track: Track) {
        val apiMarkup = getApiMarkupForUccItem(track)
            ?: throw IllegalArgumentException(
                "Failed to convert Track to API Markup"
            )

        val requestBody = apiMarkup.buildXGPSRequestBody()

        try {
            markupsAPI.saveTrack(requestBody).await()
        } catch (e: ApiException) {
            if (e.cause is HttpException && (e.cause as HttpException).code() == 409) {
                throw AlreadyExistsException("Track with uuid ${track.contentItemId} already exists")
            }
            throw e
        }
    }

    /**
     * Same update pattern as updateArea against the tracks endpoint.
     */
    override suspend fun updateTrack(
        uuid: String,
        track: Track
    ) {
        val apiMarkup = getApiMarkupForUccItem(track)
            ?: throw IllegalArgumentException(
                "Failed to convert Track to API Markup"
            )

        try {
            val requestBody = apiMarkup.buildXGPSRequestBody()
            markupsAPI.updateTrack(
                uuid = uuid,
                trackData = requestBody
            ).await()
        } catch (e: ApiException) {
            if (e.cause is HttpException && (e.cause as HttpException).code() == 404) {
                throw NotFoundException("Track with uuid $uuid not found")
            }
            throw e
        }
    }

    /**
     * Same read pattern as getArea, converting with toWaypoint.
     */
    override suspend fun getWaypoint(
        uuid: String,
        userId: String
    ): Waypoint {
        try {
            return markupsAPI
                .getWaypoint(uuid)
                .await()
                .toWaypoint(userId)
        } catch (e: ApiException) {
            if (e.cause is HttpException && (e.cause as HttpException).code() == 404) {
                throw NotFoundException("Waypoint with uuid $uuid not found")
            }
            throw e
        }
    }

    /**
     * Same save pattern as saveArea; 409 becomes AlreadyExistsException naming
     * waypoint.contentItemId.
     */
    override suspend fun saveWaypoint(waypoint: Waypoint) {
        val apiMarkup = getApiMarkupForUccItem(waypoint)
            ?: throw IllegalArgumentException(
                "Failed to convert Waypoint to API Markup"
            )

        val requestBody = apiMarkup.buildXGPSRequestBody()

        try {
            markupsAPI.saveWaypoint(requestBody).await()
        } catch (e: ApiException) {
            if (e.cause is HttpException && (e.cause as HttpException).code() == 409) {
                throw AlreadyExistsException("Waypoint with uuid ${waypoint.contentItemId} already exists")
            }
            throw e
        }
    }

    override suspend fun updateWaypoint(
        uuid: String,
        waypoint: Waypoint
    ) {
        // The conversion sits inside the try here, but IllegalArgumentException is not an
        // ApiException, so it propagates just as in the other update methods.
        try {
            val apiMarkup = getApiMarkupForUccItem(waypoint)
                ?: throw IllegalArgumentException(
                    "Failed to convert Waypoint to API Markup"
                )

            val requestBody = apiMarkup.buildXGPSRequestBody()
            markupsAPI.updateWaypoint(
                uuid = uuid,
                waypointData = requestBody
            ).await()
        } catch (e: ApiException) {
            if (e.cause is HttpException && (e.cause as HttpException).code() == 404) {
                throw NotFoundException("Waypoint with uuid $uuid not found")
            }
            throw e
        }
    }

    /**
     * A 404 is ignored, so deleting an area the server no longer has returns normally.
     */
    override suspend fun deleteArea(uuid: String) {
        try {
            markupsAPI
                .deleteArea(uuid)
                .await()
        } catch (clientException: ApiException) {
            // Traced cases: ApiException(HttpException 404) is swallowed;
            // ApiException(HttpException 500) is rethrown; an ApiException whose cause is not an
            // HttpException is rethrown by the else branch. Other exception types are not caught
            // at all.
            if (clientException.cause is HttpException) {
                if ((clientException.cause as HttpException).code() != 404) {
                    throw clientException
                }
            } else {
                throw clientException
            }
        }
    }

    /**
     * Same delete handling as deleteArea: only a 404 carried as an HttpException cause is
     * swallowed.
     */
    override suspend fun deleteLine(uuid: String) {
        try {
            markupsAPI
                .deleteLine(uuid)
                .await()
        } catch (clientException: ApiException) {
            if (clientException.cause is HttpException) {
                if ((clientException.cause as HttpException).code() != 404) {
                    throw clientException
                }
            } else {
                throw clientException
            }
        }
    }

    /**
     * Same delete handling as deleteArea, against the tracks endpoint.
     */
    override suspend fun deleteTrack(uuid: String) {
        try {
            markupsAPI
                .deleteTrack(uuid)
                .await()
        } catch (clientException: ApiException) {
            if (clientException.cause is HttpException) {
                if ((clientException.cause as HttpException).code() != 404) {
                    throw clientException
                }
            } else {
                throw clientException
            }
        }
    }

    /**
     * Same delete handling as deleteArea, against the waypoints endpoint.
     */
    override suspend fun deleteWaypoint(uuid: String) {
        try {
            markupsAPI
                .deleteWaypoint(uuid)
                .await()
        } catch (clientException: ApiException) {
            if (clientException.cause is HttpException) {
                if ((clientException.cause as HttpException).code() != 404) {
                    throw clientException
                }
            } else {
                throw clientException
            }
        }
    }

    companion object {
        /**
         * Header name read by all four paged markup methods to get the cursor for the next
         * request.
         */
        private const val ON_X_PAGE_CURSOR = "onx-page-cursor"
    }
}
