/*
 * Serves areas from the UCC database in either the domain Area or the legacy Area model. Reads go
 * straight to AreaDao and map each returned join row through the converters, and the Flow variant
 * remaps the whole list on every emission. Writes go through the private write helper, always
 * upserting the content_item rows before the area rows, since each area row's uuid is a foreign
 * key to content_item. Visibility updates and reads run outside that helper, so their exceptions
 * reach the caller.
 */
package com.galrotra.usercreatedcontent.data.localdata.datasource

import android.database.SQLException
import androidx.room.withTransaction
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXPolygon
import com.galrotra.markups.data.entity.Area
import com.galrotra.usercreatedcontent.data.localdata.converters.toArea
import com.galrotra.usercreatedcontent.data.localdata.converters.toAreaEntity
import com.galrotra.usercreatedcontent.data.localdata.converters.toContentItemEntity
import com.galrotra.usercreatedcontent.data.localdata.converters.toUCCArea
import com.galrotra.usercreatedcontent.data.localdata.db.UserCreatedContentDatabase
import com.galrotra.usercreatedcontent.data.localdata.db.area.AreaDao
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.usercreatedcontent.data.repository.localdatasource.AreaDataSource
import com.usercreatedcontent.domain.data.markups.FillAndLineColorHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.usercreatedcontent.domain.data.markups.Area as UCCArea

/**
 * Areas in the UCC database: a content_item row plus an area row, always written together in one
 * transaction. An SQLException on write is logged and reported as false.
 */
internal class AreaDataSourceImpl(
    private val database: UserCreatedContentDatabase,
    private val areaDao: AreaDao,
    private val contentItemDao: ContentItemDao,
) : AreaDataSource {

    /**
     * Returns only the stored polygon, with no conversion; null when the DAO finds no row.
     */
    override suspend fun getAreaGeometryObject(uuid: String): ONXPolygon? = areaDao.getAreaGeometryObject(uuid)

    /**
     * Differs from getNonDeletedUccArea only in the DAO query it calls; a missing row gives null
     * rather than an exception.
     */
    override suspend fun getUccArea(uuid: String): UCCArea? = areaDao.getContentItemArea(uuid)?.toUCCArea()

    override suspend fun getNonDeletedUccArea(uuid: String): UCCArea? = areaDao.getNonDeletedContentItemArea(uuid)?.toUCCArea()

    /**
     * Content items go first so that the area rows' foreign key to content_item is satisfied
     * inside the transaction; an empty list still runs both DAO calls and returns true.
     */
    override suspend fun upsertUccAreas(areas: List<UCCArea>): Boolean = write("failed to upsert areas into db") {
        contentItemDao.upsertContentItems(areas.map { it.toContentItemEntity() })
        areaDao.upsertAreas(areas.map { it.toAreaEntity() })
    }

    /**
     * Uses the same DAO query as getUccArea and differs only in converting to the legacy model.
     */
    @Deprecated("Uses the legacy Area model")
    override suspend fun getLegacyArea(uuid: String): Area? = areaDao.getContentItemArea(uuid)?.toArea()

    /**
     * Each list the DAO Flow emits is converted in full, so every change to the observed tables
     * produces a freshly mapped list.
     */
    override fun getAllNonDeletedUccAreasAsFlow(): Flow<List<UCCArea>> =
        areaDao.getAllNonDeletedContentItemAreasAsFlow().map { areas -> areas.map { it.toUCCArea() } }

    @Deprecated("Uses the legacy Area model")
    override suspend fun getAllNonDeletedLegacyAreas(): List<Area> = areaDao.getAllNonDeletedContentItemAreas().map { it.toArea() }

    /**
     * Not wrapped in write: the DAO's Int is passed back unchanged, and an SQLException here
     * propagates instead of becoming false.
     */
    override suspend fun updateAreasVisibility(uuids: List<String>, isVisible: Boolean): Int =
        areaDao.updateAreasVisibility(uuids, isVisible)

    /**
     * Same two-step order as upsertUccAreas, with the legacy converters building both entities.
     */
    @Deprecated("Uses the legacy Area model")
    override suspend fun upsertLegacyAreas(areas: List<Area>): Boolean = write("failed to upsert areas into db") {
        contentItemDao.upsertContentItems(areas.map { it.toContentItemEntity() })
        areaDao.upsertAreas(areas.map { it.toAreaEntity() })
    }

    /**
     * Single-area form of the legacy upsert; the content_item row is again written before the area
     * row.
     */
    @Deprecated("Uses the legacy Area model")
    override suspend fun upsertLegacyArea(area: Area): Boolean = write("failed to upsert area into db") {
        contentItemDao.upsertContentItem(area.toContentItemEntity())
        areaDao.upsertArea(area.toAreaEntity())
    }

    /**
     * Passed through from the DAO; null comes straight from it.
     */
    override suspend fun getLastUsedAreaFillAndLineColor(): FillAndLineColorHolder? = areaDao.getLastUsedFillAndLineColor()

    /**
     * Only android.database.SQLException is caught; any other exception, including coroutine
     * cancellation, propagates to the caller.
     */
    private suspend fun write(failure: String, block: suspend () -> Unit): Boolean = try {
        // If block throws, withTransaction rolls back, so neither table keeps part of the batch.
        database.withTransaction { block() }
        true
    } catch (exception: SQLException) {
        Log.e(failure, exception)
        false
    }
}
