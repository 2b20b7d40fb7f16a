/*
 * Stores lines in the line table and reads them joined with their content_item row, which holds
 * the name, timestamps, sync and deleted flags under the same id. CONTENT_ITEM_WITH_LINE aliases
 * each column to a ContentItemWithLine property so Room can build the rows. The read variants
 * differ only in their deleted and id filters and in whether they return a list, a Flow or a
 * single row. The color, geometry and visibility helpers work on the line table directly.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.line

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXLineString
import kotlinx.coroutines.flow.Flow

/**
 * Because this is an inner join, a line without a content_item row, or a content_item without a
 * line row, is returned by none of the queries built on it.
 */
private const val CONTENT_ITEM_WITH_LINE = """
        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created,
         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
         line.uuid as uuid, line.user_uuid as userUUID, line.notes as notes, line.geometry as geometry, line.top_latitude as topLatitude, line.bottom_latitude as bottomLatitude,
         line.right_longitude as rightLongitude, line.left_longitude as leftLongitude, line.is_visible as isVisible, line.has_been_shared as hasBeenShared,
         line.permissions as permissions, line.weight as weight, line.style as style, line.line_color as lineColor, line.last_updated_on_server as lastUpdatedOnServer
        FROM content_item
        INNER JOIN line ON content_item.content_item_id = line.uuid"""

/**
 * Upserts write only the line table, so the matching content_item row must be saved separately for
 * the joined reads to see the line.
 */
@Dao
interface LineDao {
    /**
     * Upsert keys on uuid: it inserts a new line or overwrites every column of the existing one.
     */
    @Upsert
    suspend fun upsertLine(line: LineEntity)

    @Upsert
    suspend fun upsertLines(lines: List<LineEntity>)

    /**
     * deleted = 0 hides lines whose content_item is flagged deleted. The line row itself stays in
     * the table.
     */
    @Query("$CONTENT_ITEM_WITH_LINE WHERE content_item.deleted = 0")
    suspend fun getAllNonDeletedContentItemLines(): List<ContentItemWithLine>

    /**
     * Applies the same filter as the list above, but as a Flow that emits again whenever Room sees
     * a change to either table.
     */
    @Query("$CONTENT_ITEM_WITH_LINE WHERE content_item.deleted = 0")
    fun getAllNonDeletedContentItemLinesAsFlow(): Flow<List<ContentItemWithLine>>

    /** Also returns a line whose content item is flagged deleted. */
    @Query("$CONTENT_ITEM_WITH_LINE WHERE content_item.content_item_id = :contentItemId")
    suspend fun getContentItemLine(contentItemId: String): ContentItemWithLine?

    @Query("$CONTENT_ITEM_WITH_LINE WHERE content_item.content_item_id = :contentItemId AND content_item.deleted = 0")
    suspend fun getNonDeletedContentItemLine(contentItemId: String): ContentItemWithLine?

    @Query("SELECT line.line_color FROM content_item INNER JOIN line ON content_item.content_item_id = line.uuid ORDER BY content_item.updated_at DESC LIMIT 1")
    suspend fun getLastUsedLineColor(): RGBAColor?

    @Query("SELECT geometry from line where uuid = :uuid")
    suspend fun getLineGeometryObject(uuid: String): ONXLineString?

    /** Returns the number of rows changed. */
    @Query("UPDATE line set is_visible = :isVisible WHERE uuid in (:uuids)")
    suspend fun updateLinesVisibility(uuids: List<String>, isVisible: Boolean): Int
}
