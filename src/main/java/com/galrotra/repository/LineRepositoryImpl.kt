/*
 * Saves and reads lines through the line data source and queues a markup sync on SyncWorkManager
 * after each legacy save. Reads pass straight through, with a missing line geometry turned into an
 * empty point list.
 */
package com.galrotra.repository

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Line
import com.galrotra.sync.SyncWorkManager
import com.galrotra.sync.UccEventCheckerUtility
import com.galrotra.usercreatedcontent.data.repository.localdatasource.LineDataSource
import com.usercreatedcontent.domain.repository.LineRepository
import kotlinx.coroutines.flow.Flow
import com.usercreatedcontent.domain.data.markups.Line as ClientLineDomain

/**
 * Repository implementation for managing line data.
 * Implements the [LineRepository] interface.
 *
 * @param lineDataSource The data source for accessing line-related data.
 */
class LineRepositoryImpl(
    private val lineDataSource: LineDataSource,
    private val syncWorkManager: SyncWorkManager,
    private val uccEventChecker: UccEventCheckerUtility
) : LineRepository {

    override suspend fun saveLegacyLine(line: Line): Boolean {
        // The sync is enqueued whatever the upsert returns, and that upsert result is what the
        // caller gets back.
        val saveResult = lineDataSource.upsertLegacyLine(line)
        syncWorkManager.enqueueSyncMarkupToServer(line.uuid)
        return saveResult
    }

    override suspend fun saveLegacyLines(lines: List<Line>): Boolean {
        // All UUIDs go to one batch enqueue call, so an empty list still calls
        // enqueueSyncMarkupsToServer.
        val saveResult = lineDataSource.upsertLegacyLines(lines)
        syncWorkManager.enqueueSyncMarkupsToServer(lines.map { it.uuid })
        return saveResult
    }

    override suspend fun getAllLegacyLines(): List<Line> = lineDataSource.getAllNonDeletedLegacyLines()

    override fun getAllUccLinesAsFlow(): Flow<List<ClientLineDomain>> = lineDataSource.getAllNonDeletedUccLinesAsFlow()

    override suspend fun getUccLine(uuid: String): ClientLineDomain? = lineDataSource.getNonDeletedUccLine(uuid)

    override suspend fun getLegacyLineById(uuid: String): Line? = lineDataSource.getNonDeletedLegacyLine(uuid)

    override suspend fun getLinePoints(uuid: String): List<ONXPoint> {
        // A null geometry object yields an empty list, so callers need no null check.
        return lineDataSource.getLineGeometryObject(uuid)?.points ?: emptyList()
    }



    // True only when every requested line was updated
    override suspend fun updateLinesVisibility(uuids: List<String>, isVisible: Boolean): Boolean {

        // The data source's count of updated lines is compared with the request size: 3 UUIDs with
        // 2 updated gives false, and an empty list with 0 updated gives true.
        return lineDataSource.updateLinesVisibility(uuids, isVisible) == uuids.size
    }

    override suspend fun fetchLastUsedLineColor(): RGBAColor? = lineDataSource.getLastUsedLineColor()

}
