package com.galrotra.usercreatedcontent.data.repository.remotedatasource

import com.galrotra.network.markups.models.APIMarkup
import com.usercreatedcontent.domain.data.markups.Area
import com.usercreatedcontent.domain.data.markups.Line
import com.usercreatedcontent.domain.data.markups.Track
import com.usercreatedcontent.domain.data.markups.Waypoint
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.data.route.RouteListAndPageInfo

/**
 * Interface representing a remote data source for user-created content.
 * This interface defines the methods available to interact with user-created content such as routes
 * and paged markups.
 *
 * Implementations of this interface should handle the actual data retrieval operations,
 * for example, fetching data from a remote API or a database.
 */
interface UserCreatedContentRemoteDataSource {
    /**
     * Retrieves a paged list of routes.
     * @param pageSize The number of items to return per page.
     * @param pageAfter The cursor for fetching the next page of results.
     * @param pageBefore The cursor for fetching the previous page of results.
     * @param excludeSteps Whether to exclude detailed steps from the results.
     * @param includeDeleted Whether to include deleted routes in the results.
     * @param userId The user ID to be used for the request.
     * @return A [RouteListAndPageInfo] object containing the list of routes and pagination information.
     */
    suspend fun listRoutesPage(
        pageSize: Int,
        pageAfter: String?,
        pageBefore: String?,
        excludeSteps: Boolean,
        includeDeleted: Boolean,
        userId: String,
    ): RouteListAndPageInfo?

    /**
     * Creates a new route.
     *
     * @param body The details of the route to create.
     * @return The [Route] object representing the newly created route.
     */
    suspend fun createRoute(body: Route): Route

    /**
     * Updates an existing route.
     *
     * @param id The ID of the route to update.
     * @param route The details of the route to update.
     * @return The [Route] object representing the updated route.
     */
    suspend fun updateRoute(id: String, route: Route): Route

    /**
     * Fetches a route by its ID.
     *
     * @param id The ID of the route to fetch.
     * @param userId The user ID to be used for the request.
     * @return The [Route] object representing the fetched route.
     */
    suspend fun getRouteById(id: String, userId: String): Route

    /**
     * Retrieves shared routes from the remote data source based on the provided share ID.
     *
     * @param shareId The unique identifier for the share link or session.
     * @param userId The user ID to be used for the request.
     * @return A list of [Route] objects that have been shared under the given share ID.
     */
    suspend fun getSharedRoutesByShareId(shareId: String, userId: String): List<Route>?

    /**
     * Deletes a route by its ID.
     *
     * @param id The unique identifier of the route to be deleted.
     */
    suspend fun deleteRoute(id: String)

    /**
     * Saves the given Area to the remote data source.
     *
     * @param area The Area object to be saved.
     */
    suspend fun saveArea(area: Area)


    /**
     * Saves the given Track to the remote data source.
     *
     * @param track The Track object to be saved.
     */
    suspend fun saveTrack(track: Track)

    /**
     * Saves the given Line to the remote data source.
     *
     * @param line The Line object to be saved.
     */
    suspend fun saveLine(line: Line)

    /**
     * Saves the given Waypoint to the remote data source.
     *
     * @param waypoint The Waypoint object to be saved.
     */
    suspend fun saveWaypoint(waypoint: Waypoint)

    /**
     * Updates the specified area in the remote data source.
     *
     * @param uuid The unique identifier of the area to update.
     * @param area The updated area object.
     */
    suspend fun updateArea(uuid: String, area: Area)

    /**
     * Updates the given Track in the remote data source.
     *
     * @param uuid The unique identifier of the Track.
     * @param track The updated Track object.
     */
    suspend fun updateTrack(uuid: String, track: Track)

    /**
     * Updates the specified line in the remote data source.
     *
     * @param uuid The unique identifier of the line to update.
     * @param line The updated line object.
     */
    suspend fun updateLine(uuid: String, line: Line)

    /**
     * Updates the specified Waypoint in the remote data source.
     *
     * @param uuid The unique identifier of the Waypoint to update.
     * @param waypoint The updated Waypoint object.
     */
    suspend fun updateWaypoint(uuid: String, waypoint: Waypoint)

    /**
     * Retrieves the details of a specific area from the remote data source.
     *
     * @param uuid The unique identifier of the area.
     * @param userId The user ID to be used for the request.
     * @return The [Area] object corresponding to the given UUID.
     */
    suspend fun getArea(uuid: String, userId: String): Area

    /**
     * Retrieves the details of a specific track from the remote data source.
     *
     * @param uuid The unique identifier of the track.
     * @param userId The user ID to be used for the request.
     * @return The [Track] object corresponding to the given UUID.
     */
    suspend fun getTrack(uuid: String, userId: String): Track

    /**
     * Retrieves the details of a specific line from the remote data source.
     *
     * @param uuid The unique identifier of the line.
     * @param userId The user ID to be used for the request.
     * @return The [Line] object corresponding to the given UUID.
     */
    suspend fun getLine(uuid: String, userId: String): Line

    /**
     * Retrieves the details of a specific Waypoint from the remote data source.
     *
     * @param uuid The unique identifier of the Waypoint.
     * @param userId The user ID to be used for the request.
     * @return The [Waypoint] object corresponding to the given UUID.
     */
    suspend fun getWaypoint(uuid: String, userId: String): Waypoint

    /**
     * Deletes the specified Area from the remote data source.
     *
     * @param uuid The unique identifier of the Area to delete.
     */
    suspend fun deleteArea(uuid: String)

    /**
     * Deletes the specified Track from the remote data source.
     *
     * @param uuid The unique identifier of the Track to delete.
     */
    suspend fun deleteTrack(uuid: String)

    /**
     * Deletes the specified Line from the remote data source.
     *
     * @param uuid The unique identifier of the Line to delete.
     */
    suspend fun deleteLine(uuid: String)

    /**
     * Deletes the specified Waypoint from the remote data source.
     *
     * @param uuid The unique identifier of the Waypoint to delete.
     */
    suspend fun deleteWaypoint(uuid: String)

    /**
     * Retrieves a paged list of waypoints.
     *
     * @param limit The maximum number of waypoints to retrieve.
     * @param cursor The cursor for pagination, indicating the starting point for the next set of results.
     * @param fromDate the date in ISO format from which to fetch markups (can be null)
     * @return A pair containing a list of [APIMarkup] objects and a cursor for the next page.
     */
    suspend fun getPagedWaypointsAsync(limit: Int?, cursor: String?, fromDate: String?): Pair<List<APIMarkup>?, String?>

    /**
     * Retrieves a paged list of tracks.
     *
     * @param limit The maximum number of tracks to retrieve.
     * @param cursor The cursor for pagination, indicating the starting point for the next set of results.
     * @param fromDate the date in ISO format from which to fetch markups (can be null)
     * @return A pair containing a list of [APIMarkup] objects and a cursor for the next page.
     */
    suspend fun getPagedTracksAsync(limit: Int?, cursor: String?, fromDate: String?): Pair<List<APIMarkup>?, String?>

    /**
     * Retrieves a paged list of lines.
     *
     * @param limit The maximum number of items to retrieve per page.
     * @param cursor Optional cursor for pagination, indicating the point to start fetching from.
     * @param fromDate Optional date in ISO format from which to fetch markups.
     * @return A pair containing a list of [APIMarkup] objects and a cursor for the next page.
     */
    suspend fun getPagedLinesAsync(limit: Int?, cursor: String?, fromDate: String?): Pair<List<APIMarkup>?, String?>

    /**
     * Retrieves a paged list of areas.
     *
     * @param limit The maximum number of items to retrieve per page.
     * @param cursor Optional cursor for pagination, indicating the point to start fetching from.
     * @param fromDate Optional date in ISO format from which to fetch markups.
     * @return A pair containing a list of [APIMarkup] objects and a cursor for the next page.
     */
    suspend fun getPagedAreasAsync(limit: Int?, cursor: String?, fromDate: String?): Pair<List<APIMarkup>?, String?>

    /**
     * Fetches a list of deleted markup IDs from the remote data source.
     *
     * @param fromDate the date in ISO format from which to fetch deleted markups.
     * This represents the lower boundary for filtering deleted markups.
     * @return a list containing the UUIDs of deleted markups.
     */
    suspend fun getDeletedMarkupsAsync(fromDate: String): List<String>

    /**
     * Retrieves the elevation profile for a given set of coordinates with a specified resolution.
     *
     * @param coords A list of coordinates, each represented as a list of Double values.
     * @param resolution The desired resolution of the elevation profile as a Float value.
     * @return A list of elevation data points, each represented as a list of Double values.
     */
    suspend fun getElevationProfileWithResolution(
        coords: List<List<Double>>,
        resolution: Float,
    ): List<List<Double>>
}
