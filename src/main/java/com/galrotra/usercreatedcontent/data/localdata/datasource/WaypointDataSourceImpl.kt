/*
 * Reads and writes waypoints stored as two Room rows per uuid: a content-item row and a waypoint
 * row. Reads call WaypointDao queries and convert each result to either the domain Waypoint or the
 * legacy Waypoint with converter extensions; flows are converted on every emission. Writes turn
 * each waypoint into both entities and upsert them in one database transaction. They return true
 * on success, or log an SQLException and return false. Legacy upserts first read the stored wind
 * conditions so the converted entity does not replace them.
 */
package com.galrotra.usercreatedcontent.data.localdata.datasource

import android.database.SQLException
import androidx.room.withTransaction
import com.galrotra.common.color.RGBAColor
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint as LegacyWaypoint
import com.galrotra.usercreatedcontent.data.localdata.converters.toContentItemEntity
import com.galrotra.usercreatedcontent.data.localdata.converters.toUCCWaypoint
import com.galrotra.usercreatedcontent.data.localdata.converters.toWaypoint
import com.galrotra.usercreatedcontent.data.localdata.converters.toWaypointEntity
import com.galrotra.usercreatedcontent.data.localdata.db.UserCreatedContentDatabase
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.usercreatedcontent.data.localdata.db.waypoint.WaypointDao
import com.galrotra.usercreatedcontent.data.repository.localdatasource.WaypointDataSource
import com.usercreatedcontent.domain.data.markups.Waypoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class WaypointDataSourceImpl(
    private val database: UserCreatedContentDatabase,
    private val waypointDao: WaypointDao,
    private val contentItemDao: ContentItemDao,
) : WaypointDataSource {


    override suspend fun fetchAllUsedIconNamesSortedByDate(): List<String> = waypointDao.getUsedIconNamesSortedByDate()

    /**
     * Null colors are dropped and duplicates removed; distinct keeps the first occurrence of each
     * color, so the DAO's order is preserved.
     */
    override suspend fun fetchAllUsedWaypointColors(): List<RGBAColor> = waypointDao.getAllUsedWaypointColors().filterNotNull().distinct()
    override suspend fun fetchLastUsedWaypointColor(): RGBAColor? = waypointDao.getLastUsedWaypointColor()


    override suspend fun getAllUccWaypoints(): List<Waypoint> {
        return waypointDao.getAllContentItemWaypoints().map { entity -> entity.toUCCWaypoint() }
    }

    @Deprecated("legacy")
    override suspend fun getAllNonDeletedLegacyWaypoints(): List<LegacyWaypoint> {
        return waypointDao.getAllNonDeletedContentItemWaypoints().map { entity -> entity.toWaypoint() }
    }

    @Deprecated("legacy")
    override fun getAllNonDeletedUccWaypointsAsFlow(): Flow<List<Waypoint>> {
        // Each time the DAO flow emits, the whole list is converted again, so subscribers get a
        // fresh List on every database change.
        return waypointDao.getAllNonDeletedContentItemWaypointsAsFlow().map { pairs -> pairs.map { it.toUCCWaypoint() } }
    }

    @Deprecated("legacy")
    override suspend fun getLegacyWaypoint(uuid: String): LegacyWaypoint? {
        return waypointDao.getContentItemWaypoint(uuid)?.toWaypoint()
    }

    override suspend fun getUccWaypoint(uuid: String): Waypoint? = waypointDao.getContentItemWaypoint(uuid)?.toUCCWaypoint()

    override suspend fun getNonDeletedUccWaypoint(uuid: String): Waypoint? = waypointDao.getNonDeletedContentItemWaypoint(uuid)?.toUCCWaypoint()

    override fun getNonDeletedUccWaypointAsFlow(uuid: String): Flow<Waypoint?> {
        return waypointDao.getNonDeletedWaypointAsFlow(uuid).map { it?.toUCCWaypoint() }
    }

    override suspend fun getWaypointPoint(uuid: String): ONXPoint? = waypointDao.getWaypointONXPoint(uuid)


    /**
     * Returns the DAO's result unchanged; an empty uuid list does nothing beyond what the DAO
     * query does.
     */
    override suspend fun updateWaypointsVisibility(uuids: List<String>, isVisible: Boolean): Int {
        return waypointDao.updateWaypointsVisibility(uuids, isVisible)
    }

    @Deprecated("legacy")
    override suspend fun upsertLegacyWaypoint(waypoint: LegacyWaypoint): Boolean {
        return try {
            // keep the wind conditions already stored for this waypoint
            val windConditions = waypointDao.getContentItemWaypoint(waypoint.uuid)?.windConditions

            val waypointEntity = waypoint.toWaypointEntity()
            val waypointEntityWithWindConditions =
                windConditions?.let { waypointEntity.copy(windConditions = it) } ?: waypointEntity
            // Both upserts commit or roll back together, so a failure cannot leave a content item
            // without its waypoint row or the reverse. The content item is written first.
            database.withTransaction {
                contentItemDao.upsertContentItem(waypoint.toContentItemEntity())
                waypointDao.upsertWaypoint(waypointEntityWithWindConditions)
            }
            true
        } catch (e: SQLException) {
            Log.e("failed to save waypoint", e)
            false
        }
    }

    @Deprecated("legacy")
    override suspend fun upsertLegacyWaypoints(waypoints: List<LegacyWaypoint>): Boolean {
        return try {
            // keep the wind conditions already stored for these waypoints
            val windConditionsByUuid = waypoints.associate { waypoint ->
                waypoint.uuid to waypointDao.getContentItemWaypoint(waypoint.uuid)?.windConditions
            }

            val waypointEntitiesWithWindConditions = waypoints.map { waypoint ->
                val waypointEntity = waypoint.toWaypointEntity()
                // Example: a waypoint whose stored row has wind conditions W gets W copied in,
                // while a new uuid keeps its converted value.
                windConditionsByUuid[waypoint.uuid]?.let { waypointEntity.copy(windConditions = it) } ?: waypointEntity
            }

            database.withTransaction {
                contentItemDao.upsertContentItems(waypoints.map { it.toContentItemEntity() })
                waypointDao.upsertWaypoints(waypointEntitiesWithWindConditions)
            }
            true
        } catch (e: SQLException) {
            Log.e("failed to save waypoints", e)
            false
        }
    }

    /**
     * Unlike the legacy upserts, this one does not read stored wind conditions first; each
     * waypoint row gets exactly what toWaypointEntity produces.
     */
    override suspend fun upsertUccWaypoints(waypoints: List<Waypoint>): Boolean {
        return try {
            database.withTransaction {
                contentItemDao.upsertContentItems(waypoints.map { it.toContentItemEntity() })
                waypointDao.upsertWaypoints(waypoints.map { it.toWaypointEntity() })
            }
            true
        } catch (e: SQLException) {
            Log.e("failed to save waypoints", e)
            false
        }
    }

}
