/*
 * Serves lines from the UCC database in either the domain Line or the legacy Line model. Reads
 * call LineDao and convert each join row, and the Flow variant converts every emitted list. Every
 * upsert goes through the private write helper and writes content_item rows before line rows,
 * because the line table's uuid references content_item. Visibility updates and reads are not
 * inside that helper, so their exceptions reach the caller unchanged.
 */
package com.galrotra.usercreatedcontent.data.localdata.datasource

import android.database.SQLException
import androidx.room.withTransaction
import com.galrotra.common.color.RGBAColor
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXLineString
import com.galrotra.markups.data.entity.Line
import com.galrotra.usercreatedcontent.data.localdata.converters.toContentItemEntity
import com.galrotra.usercreatedcontent.data.localdata.converters.toLine
import com.galrotra.usercreatedcontent.data.localdata.converters.toLineEntity
import com.galrotra.usercreatedcontent.data.localdata.converters.toUCCLine
import com.galrotra.usercreatedcontent.data.localdata.db.UserCreatedContentDatabase
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.usercreatedcontent.data.localdata.db.line.LineDao
import com.galrotra.usercreatedcontent.data.repository.localdatasource.LineDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.usercreatedcontent.domain.data.markups.Line as UCCLine

/**
 * Lines in the UCC database: a content_item row plus a line row, always written together in one
 * transaction. An SQLException on write is logged and reported as false.
 */
internal class LineDataSourceImpl(
    private val database: UserCreatedContentDatabase,
    private val lineDao: LineDao,
    private val contentItemDao: ContentItemDao,
) : LineDataSource {

    /**
     * Only the stored line string, unconverted; null when no row matches.
     */
    override suspend fun getLineGeometryObject(uuid: String): ONXLineString? = lineDao.getLineGeometryObject(uuid)

    /**
     * Differs from getNonDeletedUccLine only in the DAO query; a missing row yields null.
     */
    override suspend fun getUccLine(uuid: String): UCCLine? = lineDao.getContentItemLine(uuid)?.toUCCLine()

    /**
     * Null either when no row exists or when the DAO's non-deleted query leaves it out.
     */
    override suspend fun getNonDeletedUccLine(uuid: String): UCCLine? = lineDao.getNonDeletedContentItemLine(uuid)?.toUCCLine()

    /**
     * The parent content_item rows must exist before the line rows for the foreign key to hold;
     * both batches commit or roll back together.
     */
    override suspend fun upsertUccLines(lines: List<UCCLine>): Boolean = write("failed to upsert lines into db") {
        contentItemDao.upsertContentItems(lines.map { it.toContentItemEntity() })
        lineDao.upsertLines(lines.map { it.toLineEntity() })
    }

    /**
     * Reads through the same non-deleted query as getNonDeletedUccLine and converts to the legacy
     * model instead.
     */
    @Deprecated("Uses the legacy Line model")
    override suspend fun getNonDeletedLegacyLine(uuid: String): Line? = lineDao.getNonDeletedContentItemLine(uuid)?.toLine()

    /**
     * The mapping runs again on every emission of the DAO Flow, converting the whole list each
     * time.
     */
    override fun getAllNonDeletedUccLinesAsFlow(): Flow<List<UCCLine>> =
        lineDao.getAllNonDeletedContentItemLinesAsFlow().map { lines -> lines.map { it.toUCCLine() } }

    @Deprecated("Uses the legacy Line model")
    override suspend fun getAllNonDeletedLegacyLines(): List<Line> = lineDao.getAllNonDeletedContentItemLines().map { it.toLine() }

    /**
     * Outside write, so an SQLException propagates and the DAO's Int comes back unchanged.
     */
    override suspend fun updateLinesVisibility(uuids: List<String>, isVisible: Boolean): Int =
        lineDao.updateLinesVisibility(uuids, isVisible)

    /**
     * Legacy batch upsert in the same parent-then-child order as upsertUccLines.
     */
    @Deprecated("Uses the legacy Line model")
    override suspend fun upsertLegacyLines(lines: List<Line>): Boolean = write("failed to upsert lines into db") {
        contentItemDao.upsertContentItems(lines.map { it.toContentItemEntity() })
        lineDao.upsertLines(lines.map { it.toLineEntity() })
    }

    /**
     * One legacy line: its content_item row is written first, then its line row, in one
     * transaction.
     */
    @Deprecated("Uses the legacy Line model")
    override suspend fun upsertLegacyLine(line: Line): Boolean = write("failed to upsert line into db") {
        contentItemDao.upsertContentItem(line.toContentItemEntity())
        lineDao.upsertLine(line.toLineEntity())
    }

    /**
     * Passed through from the DAO; null comes straight from it.
     */
    override suspend fun getLastUsedLineColor(): RGBAColor? = lineDao.getLastUsedLineColor()

    /**
     * Returns true only when the whole transaction commits; an SQLException is logged with the
     * failure text and turned into false, while any other exception, cancellation included, is
     * rethrown.
     */
    private suspend fun write(failure: String, block: suspend () -> Unit): Boolean = try {
        // If block throws, the transaction rolls back, so a failed batch leaves neither table
        // changed.
        database.withTransaction { block() }
        true
    } catch (exception: SQLException) {
        Log.e(failure, exception)
        false
    }
}
