package com.galrotra.usercreatedcontent.data.repository.localdatasource

import com.galrotra.geometry.ONXLineString
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.flow.Flow

/**
 * Handles getting all routes, as well as batch or single upserts of. You can also get flows on a
 * route here.
 */
interface RouteDataSource {
    /**
     * Gets all routes as a flow
     */
    fun getAllRoutes(): Flow<List<Route>>

    /**
     * Gets a route by its id as a flow
     */
    fun getRouteFlow(contentItemId: String): Flow<Route?>

    /**
     * Gets all route share authors
     */
    suspend fun getAllRoutesDistinctShareAuthors(): List<String>

    /**
     * Gets a route by id and doesn't flow
     */
    suspend fun getRoute(contentItemId: String): Route?

    /**
     * Upserts a single route
     */
    suspend fun upsertRoute(route: Route): Boolean

    /**
     * Batch upserts routes
     */
    suspend fun upsertRoutes(routes: List<Route>): Boolean

    /**
     * Gets [ONXLineString] for a single route
     */
    suspend fun getRouteGeometryObject(ulid: String): ONXLineString?

    /**
     * Batch update route isVisible values for the routes ids passed in. Returns the number of
     * rows updated which should match the size of ids
     */
    suspend fun updateRoutesVisibility(ids: List<String>, isVisible: Boolean): Int
}
