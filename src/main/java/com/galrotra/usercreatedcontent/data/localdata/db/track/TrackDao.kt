/*
 * Holds Room queries that read tracks by joining each ContentItemEntity row to its
 * MarkupShapeEntity row on uuid = markupReferenceUUID. Reads come in three shapes: metadata
 * without geometry, geometry alone, or full rows with geometry. Because every join is INNER, a
 * content item with no shape row is never returned. Room maps result columns to the result class
 * by name, so each SELECT list must stay in step with those fields.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.track

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface TrackDao {
    /**
     * Leaves out ms.geometry so listing many tracks avoids loading large point lists;
     * getTrackGeometry can then fetch one track's points when needed.
     */
    @Query(
        """
            SELECT ci.uuid, ci.userUUID, ci.name, ci.notes, ms.topLatitude, ms.bottomLatitude, ms.rightLongitude, ms.leftLongitude,
                   ci.created, ci.updated, ci.isVisible, ci.hasBeenShared, ci.isOnServer, ci.isDeleted, ms.isAheadOfServer,
                   ci.permissions, ms.weight, ms.style, ms.trackColor, ms.lastUpdatedOnServer
            FROM ContentItemEntity ci
            INNER JOIN MarkupShapeEntity ms ON ci.uuid = ms.markupReferenceUUID
            WHERE ci.isDeleted = 0
        """,
    )
    suspend fun getAllNonDeletedContentItemTrackMetadata(): List<ContentItemWithTrackMetadata>

    @Query(
        """
            SELECT ci.uuid, ms.geometry
            FROM ContentItemEntity ci
            INNER JOIN MarkupShapeEntity ms ON ci.uuid = ms.markupReferenceUUID
            WHERE ci.uuid = :uuid
        """,
    )
    /**
     * Returns null when no joined row has this uuid; unlike getNonDeletedContentItemTrack, deleted
     * items are not filtered out.
     */
    suspend fun getTrackGeometry(uuid: String): TrackPointHolder?

    @Transaction
    @Query(
        """
            SELECT ci.uuid, ci.userUUID, ci.name, ci.notes, ms.geometry, ms.topLatitude, ms.bottomLatitude, ms.rightLongitude, ms.leftLongitude,
                ci.created, ci.updated, ci.isVisible, ci.hasBeenShared, ci.isOnServer, ci.isDeleted, ms.isAheadOfServer, ci.permissions,
                ms.weight, ms.style, ms.trackColor, ms.lastUpdatedOnServer
            FROM ContentItemEntity ci
            INNER JOIN MarkupShapeEntity ms ON ci.uuid = ms.markupReferenceUUID
            WHERE ci.uuid = :contentItemId
            AND ci.isDeleted = 0
        """,
    )
    /**
     * Returns null both for an unknown uuid and for an item marked deleted, whereas
     * getContentItemTrack still returns deleted items.
     */
    suspend fun getNonDeletedContentItemTrack(contentItemId: String): ContentItemWithTrack?

    @Transaction
    @Query(
        """
            SELECT ci.uuid, ci.userUUID, ci.name, ci.notes, ms.geometry, ms.topLatitude, ms.bottomLatitude, ms.rightLongitude, ms.leftLongitude,
                ci.created, ci.updated, ci.isVisible, ci.hasBeenShared, ci.isOnServer, ci.isDeleted, ms.isAheadOfServer, ci.permissions,
                ms.weight, ms.style, ms.trackColor, ms.lastUpdatedOnServer
            FROM ContentItemEntity ci
            INNER JOIN MarkupShapeEntity ms ON ci.uuid = ms.markupReferenceUUID
            WHERE ci.uuid = :contentItemId 
        """,
    )
    suspend fun getContentItemTrack(contentItemId: String): ContentItemWithTrack?

    // TODO - Consider creating a composite index on (isDeleted, created) for queries that filter by `isDeleted` and sort by `created`.
    @Query(
        """
        SELECT ci.uuid, ci.userUUID, ci.name, ci.notes, ms.geometry, ms.topLatitude, ms.bottomLatitude, ms.rightLongitude, ms.leftLongitude,
            ci.created, ci.updated, ci.isVisible, ci.hasBeenShared, ci.isOnServer, ci.isDeleted, ms.isAheadOfServer, ci.permissions, ms.weight,
            ms.style, ms.trackColor, ms.lastUpdatedOnServer
        FROM ContentItemEntity ci
        INNER JOIN MarkupShapeEntity ms ON ci.uuid = ms.markupReferenceUUID
        WHERE ci.isDeleted = 0
        AND ci.uuid IN (:uuids)
        ORDER BY ci.created DESC
          """,
    )
    /**
     * Rows come back newest created first, not in the order of uuids, and uuids of deleted items
     * are silently dropped.
     */
    suspend fun getContentItemRawTracksByIds(uuids: List<String>): List<ContentItemWithRawTrack>

    @Transaction
    @Query(
        """
        SELECT ci.uuid, ci.userUUID, ci.name, ci.notes, ms.geometry, ms.topLatitude, ms.bottomLatitude, ms.rightLongitude, ms.leftLongitude,
            ci.created, ci.updated, ci.isVisible, ci.hasBeenShared, ci.isOnServer, ci.isDeleted, ms.isAheadOfServer, ci.permissions, ms.weight,
            ms.style, ms.trackColor, ms.lastUpdatedOnServer
        FROM ContentItemEntity ci
        INNER JOIN MarkupShapeEntity ms ON ci.uuid = ms.markupReferenceUUID
        WHERE ci.isDeleted = 0
    """,
    )
    /**
     * Same columns as getContentItemRawTracksByIds but over every non-deleted item, with no ORDER
     * BY, so the query does not fix the row order.
     */
    suspend fun getAllNonDeletedContentItemRawTracks(): List<ContentItemWithRawTrack>

    /**
     * REPLACE makes this an upsert: a row with an existing primary key is deleted and inserted
     * again rather than updated in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertTrack(track: TrackEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertTracks(tracks: List<TrackEntity>)

    /**
     * Counts ContentItemEntity rows without the shape join, so the count can exceed the join-based
     * lists if an item lacks a shape row; the Flow emits again when the table changes.
     */
    @Query("SELECT COUNT(*) FROM ContentItemEntity WHERE isDeleted = 0")
    fun getNonDeletedTrackCountAsFlow(): Flow<Int>

    /**
     * Returns how many rows changed; unknown or deleted uuids are skipped and not counted.
     */
    @Query("UPDATE ContentItemEntity SET isVisible = :isVisible WHERE uuid IN (:uuids) AND isDeleted = 0")
    suspend fun updateTracksVisibility(uuids: List<String>, isVisible: Boolean): Int
}
