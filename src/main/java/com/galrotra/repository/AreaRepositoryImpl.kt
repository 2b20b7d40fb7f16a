/*
 * Implements AreaRepository by delegating reads and writes to AreaDataSource. After legacy saves,
 * it asks SyncWorkManager to queue the affected area uuids for upload to the server. The legacy
 * save methods write locally first, then enqueue sync, and return only the result of the local
 * write.
 */
package com.galrotra.repository

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import com.galrotra.sync.SyncWorkManager
import com.galrotra.sync.UccEventCheckerUtility
import com.galrotra.usercreatedcontent.data.repository.localdatasource.AreaDataSource
import com.usercreatedcontent.domain.data.markups.FillAndLineColorHolder
import com.usercreatedcontent.domain.repository.AreaRepository

import kotlinx.coroutines.flow.Flow
import com.usercreatedcontent.domain.data.markups.Area as ONXArea

class AreaRepositoryImpl
    constructor(
        private val areaDataSource: AreaDataSource,
        private val syncWorkManager: SyncWorkManager,
        @Suppress("UnusedPrivateProperty")
        private val uccEventChecker: UccEventCheckerUtility,
    ) : AreaRepository {
        @Deprecated("")
        override fun getAllUccAreasAsFlow(): Flow<List<ONXArea>> = areaDataSource.getAllNonDeletedUccAreasAsFlow()

        @Deprecated("")
        override suspend fun getAllLegacyAreas(): List<Area> = areaDataSource.getAllNonDeletedLegacyAreas()

        override suspend fun getUccArea(uuid: String): ONXArea? = areaDataSource.getNonDeletedUccArea(uuid)

        @Deprecated("")
        override suspend fun getLegacyAreaById(uuid: String): Area? = areaDataSource.getLegacyArea(uuid)

        // A missing geometry object yields an empty list rather than null, so callers need no null
        // check.
        override suspend fun getAreaPoints(uuid: String): List<ONXPoint> =
            areaDataSource.getAreaGeometryObject(uuid)?.points ?: emptyList()

        @Deprecated("")
        override suspend fun saveLegacyAreas(areas: List<Area>): Boolean {
            // Sync is enqueued for every passed uuid whether or not the upsert succeeded; the
            // returned value reflects only the local write.
            val upsertLegacyAreas = areaDataSource.upsertLegacyAreas(areas)
            val uuids = areas.map { it.uuid }
            syncWorkManager.enqueueSyncMarkupsToServer(uuids)
            return upsertLegacyAreas
        }

        override suspend fun updateAreasVisibility(
            uuids: List<String>,
            isVisible: Boolean,
        ): Boolean = areaDataSource.updateAreasVisibility(uuids, isVisible) == uuids.size

        override suspend fun fetchLastAreaFillAndLineColor(): FillAndLineColorHolder? =
            areaDataSource.getLastUsedAreaFillAndLineColor()

        @Deprecated("")
        override suspend fun saveLegacyArea(area: Area): Boolean {
            // Same write-then-enqueue order as the batch save, applied to a single area.
            val upsertLegacyArea = areaDataSource.upsertLegacyArea(area)
            syncWorkManager.enqueueSyncMarkupToServer(area.uuid)
            return upsertLegacyArea
        }
    }
