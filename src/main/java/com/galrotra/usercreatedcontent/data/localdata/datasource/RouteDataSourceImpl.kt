/*
 * Stores and reads user-created routes in a local Room database by passing work to two DAOs and
 * converting between domain routes and entity rows. Writes put a content item row and a route row
 * in one transaction, and an SQLException is logged and reported as false rather than thrown.
 * Reads return domain routes, either once or as flows that convert each emission, and route
 * geometry is decoded from a stored polyline.
 */
package com.galrotra.usercreatedcontent.data.localdata.datasource

import android.database.SQLException
import androidx.room.withTransaction
import com.galrotra.common.geometry.decodePolyline
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXLineString
import com.galrotra.usercreatedcontent.data.localdata.converters.toContentItemEntity
import com.galrotra.usercreatedcontent.data.localdata.converters.toRoute
import com.galrotra.usercreatedcontent.data.localdata.converters.toRouteEntity
import com.galrotra.usercreatedcontent.data.localdata.db.UserCreatedContentDatabase
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.usercreatedcontent.data.localdata.db.route.RouteDao
import com.galrotra.usercreatedcontent.data.repository.localdatasource.RouteDataSource
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class RouteDataSourceImpl(
    val database: UserCreatedContentDatabase,
    val routeDao: RouteDao,
    val contentItemDao: ContentItemDao,
) : RouteDataSource {
    /**
     * Returns true only when both upserts commit. An SQLException from either one rolls back the
     * transaction, is logged, and gives false. Other exception types propagate to the caller.
     */
    override suspend fun upsertRoute(route: Route): Boolean {
        return try {
            // Content item and route rows are written together so neither is left without the other
            database.withTransaction {
                contentItemDao.upsertContentItem(route.toContentItemEntity())
                routeDao.upsertRoute(route.toRouteEntity())
            }
            true
        } catch (e: SQLException) {
            Log.e("upserting route into route or content item dao failed", e)
            false
        }
    }

    /**
     * An empty list passes empty lists to both DAOs and returns true unless they throw.
     */
    override suspend fun upsertRoutes(routes: List<Route>): Boolean {
        return try {
            // Content item and route rows are written together so neither is left without the other
            database.withTransaction {
                contentItemDao.upsertContentItems(routes.map { it.toContentItemEntity() })
                routeDao.upsertRoutes(routes.map { it.toRouteEntity() })
            }
            true
        } catch (e: SQLException) {
            Log.e("upserting routes into route or content item dao failed", e)
            false
        }
    }

    /**
     * Each list the DAO flow emits is converted to domain routes, so subscribers get a new list
     * every time the DAO flow emits.
     */
    override fun getAllRoutes(): Flow<List<Route>> =
        routeDao.getAllContentItemWithRoutes().map { entities ->
            entities.map { it.toRoute() }
        }

    /**
     * Returns null when the DAO finds no row for the id.
     */
    override suspend fun getRoute(contentItemId: String): Route? =
        routeDao.getContentItemWithRoute(contentItemId)?.toRoute()

    /**
     * A null emission from the DAO passes through as null.
     */
    override fun getRouteFlow(contentItemId: String): Flow<Route?> =
        routeDao.getContentItemWithRouteAsFlow(contentItemId).map {
            it?.toRoute()
        }

    override suspend fun updateRoutesVisibility(ids: List<String>, isVisible: Boolean) =
        routeDao.updateRoutesVisibility(ids, isVisible)

    /**
     * A null polyline from the DAO is returned as null without decoding.
     */
    override suspend fun getRouteGeometryObject(ulid: String): ONXLineString? =
        routeDao.getRouteGeometryObject(ulid)?.decodePolyline()

    override suspend fun getAllRoutesDistinctShareAuthors(): List<String> =
        routeDao.getListOfDistinctShareAuthorIds()
}
