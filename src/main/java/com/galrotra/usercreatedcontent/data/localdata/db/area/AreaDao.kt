/*
 * Reads and writes area markups by joining the area table to content_item, which holds the deleted
 * flag, visibility and timestamps. Single lookups return null when nothing matches, the list
 * queries load every non-deleted area at once, and writes are upserts keyed on the area's primary
 * key.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.area

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import com.galrotra.geometry.ONXPolygon
import com.usercreatedcontent.domain.data.markups.FillAndLineColorHolder

import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for [AreaEntity].
 */
@Dao
interface AreaDao {
    /**
     * Returns null both when the uuid is unknown and when the item is flagged deleted. LIMIT 1
     * keeps a single row if the join yields several.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM content_item
        INNER JOIN area ON  area.content_item_id = content_item.uuid 
        WHERE deleted = 0
        AND content_item.uuid = :contentItemId
        LIMIT 1
    """
    )
    suspend fun getNonDeletedContentItemArea(contentItemId: String): ContentItemWithArea?

    @Transaction
    @Query(
        """
        SELECT * FROM content_item
        INNER JOIN area ON  area.content_item_id = content_item.uuid 
        WHERE content_item.uuid = :contentItemId
        LIMIT 1
    """
    )
    /**
     * Unlike the lookup above, this one also returns items flagged deleted.
     */
    suspend fun getContentItemArea(contentItemId: String): ContentItemWithArea?

    @Query("""
        SELECT geometry FROM area
        INNER JOIN content_item ON area.content_item_id = content_item.uuid
        WHERE (content_item.uuid = :uuid AND content_item.deleted = 0)
    """)
    /**
     * Reads and converts only the geometry column, and returns null when no non-deleted item has
     * this uuid.
     */
    suspend fun getAreaGeometryObject(uuid: String): ONXPolygon?

    @Transaction
    @Query("""
        UPDATE content_item 
        SET is_visible = :isVisible 
        WHERE uuid IN (:uuids)
    """)
    /**
     * Sets the flag on content_item for any listed uuid, whether or not it is an area, and returns
     * the number of rows changed. An empty list changes nothing and returns 0.
     */
    suspend fun updateAreasVisibility(uuids: List<String>, isVisible: Boolean): Int

    @Transaction
    @Query(
        """
        SELECT * FROM content_item
        INNER JOIN area ON  area.content_item_id = content_item.uuid 
        WHERE content_item.deleted = 0
    """
    )
    suspend fun getAllNonDeletedContentItemAreas(): List<ContentItemWithArea>

    @Transaction
    @Query(
        """
        SELECT * FROM content_item
        INNER JOIN area ON  area.content_item_id = content_item.uuid 
        WHERE content_item.deleted = 0
    """
    )
    /**
     * Room re-runs the query and emits a fresh list whenever one of its observed tables changes.
     */
    @Deprecated("Not for use yet. Make query paginated.")
    fun getAllNonDeletedContentItemAreasAsFlow(): Flow<List<ContentItemWithArea>>

    /**
     * Each UNION branch yields colours plus a creation time for non-deleted lines or areas. ORDER
     * BY and LIMIT apply to the combined result, so a line created after the newest area supplies
     * the colours. The outer select renames the columns for FillAndLineColorHolder, and the method
     * returns null when neither table has a live row.
     */
    @Transaction
    @Query(
        """
        SELECT o.line_color as lineColor, o.fill_color as fillColor FROM  (
        SELECT 
            c.line_color as line_color,
            c.fill_color as fill_color,
            c.created_at as created_at
        FROM 
            line as c
        INNER join
            content_item as id on id.uuid = c.content_item_id
        WHERE id.deleted = 0
        UNION
        SELECT area.line_color, area.fill_color, created_at
        FROM area
        INNER join
            content_item as id on id.uuid = area.content_item_id
        WHERE id.deleted = 0
        ORDER BY created_at DESC
        LIMIT 1
    ) o
    """
    )
    suspend fun getLastUsedFillAndLineColor(): FillAndLineColorHolder?

    @Upsert
    suspend fun upsertArea(area: AreaEntity)

    @Upsert
    suspend fun upsertAreas(area: List<AreaEntity>)
}
