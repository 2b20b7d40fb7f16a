/*
 * Reads and writes folders (collection rows) and their membership joins (content_item_folder_join)
 * in the Room database. A folder's shared fields (name, timestamps, sync and deleted flags) live
 * on the content_item row whose content_item_id equals the folder uuid, so every read joins the
 * two tables and maps the column aliases into ContentItemWithCollection. Nothing in this DAO
 * writes content_item rows. The transactional helpers first upsert the folder row, then change
 * joins, and then read the folder back through requireCollection. That read fails unless the
 * content_item row already exists.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.collection

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * Each alias must match a ContentItemWithCollection property for Room to map it. The inner join
 * drops any folder whose content_item row is missing.
 */
private const val COLLECTION_COLUMNS = """
        SELECT content_item.name as name, content_item.updated_at as updatedAt, content_item.created_at as createdAt,
            content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as deleted,
            collection.uuid as uuid, collection.created_by as createdBy, collection.is_name_ahead_of_server as isNameAheadOfServer,
            collection.type as type, collection.notes as notes, collection.collection_permissions as collectionPermissions
        FROM collection
        INNER JOIN content_item ON content_item.content_item_id = collection.uuid"""

/**
 * Gives the same columns as COLLECTION_COLUMNS, reached through the join table so callers can
 * filter on member items through alias j. A folder appears once per matching join row: if it holds
 * two of the items passed to getCollectionsThatGivenItemsAreIn, it is returned twice.
 */
private const val COLLECTIONS_OF_ITEM = """
        SELECT c.uuid AS uuid, ci.name AS name, ci.updated_at AS updatedAt, ci.created_at AS createdAt,
            ci.is_ahead_of_server AS isAheadOfServer, ci.is_on_server AS isOnServer, ci.deleted AS deleted,
            c.created_by AS createdBy, c.is_name_ahead_of_server AS isNameAheadOfServer, c.type AS type,
            c.notes AS notes, c.collection_permissions AS collectionPermissions
        FROM collection c
        INNER JOIN content_item_folder_join j ON c.uuid = j.collection_id
        INNER JOIN content_item ci ON ci.content_item_id = c.uuid"""

@Dao
interface CollectionDao {
    /**
     * REPLACE means a join that conflicts on the table's key is overwritten by the new entity.
     * Re-adding an item therefore takes the new entity's added_at and removed_at.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addItemToCollection(collectionJoin: CollectionJoinEntity)

    @Delete
    suspend fun removeItemFromCollection(join: CollectionJoinEntity)

    @Upsert
    suspend fun upsertCollection(collection: CollectionEntity)

    @Upsert
    suspend fun upsertCollections(collections: List<CollectionEntity>)

    /**
     * Returns the number of rows deleted, 0 for an unknown uuid. The statement touches only the
     * collection table.
     */
    @Query("DELETE FROM collection WHERE uuid = :uuid")
    suspend fun deleteCollectionByUuid(uuid: String): Int

    /** Writes the join only when both the folder and the content item exist; -1 otherwise. */
    @Query(
        """
        INSERT OR REPLACE INTO content_item_folder_join (collection_id, content_item_id, is_on_server, added_at, removed_at, type)
        SELECT :collectionId, :contentItemId, :isOnServer, :addedAt, :removedAt, :type
        WHERE EXISTS (SELECT 1 FROM collection WHERE uuid = :collectionId)
          AND EXISTS (SELECT 1 FROM content_item WHERE content_item_id = :contentItemId)
        """
    )
    /**
     * addItemsToCollectionSafe counts every call that returns something other than -1.
     */
    suspend fun insertJoinIfParentsExist(
        collectionId: String,
        contentItemId: String,
        isOnServer: Boolean,
        addedAt: Instant,
        removedAt: Instant?,
        type: ContentItemType,
    ): Long

    /**
     * Has no deleted filter, so folders whose content item is flagged deleted are included.
     */
    @Query(COLLECTION_COLUMNS)
    suspend fun getAllContentItemWithCollections(): List<ContentItemWithCollection>

    @Query("$COLLECTION_COLUMNS WHERE content_item.deleted = 0")
    suspend fun getAllNonDeletedContentItemWithCollections(): List<ContentItemWithCollection>

    /**
     * content_item_id equals collection.uuid through the join, so this is a lookup by folder uuid.
     * It returns null if either row is missing.
     */
    @Query("$COLLECTION_COLUMNS WHERE content_item.content_item_id = :contentItemId")
    suspend fun getContentItemWithCollection(contentItemId: String): ContentItemWithCollection?

    @Query("SELECT * FROM content_item_folder_join WHERE collection_id = :collectionId")
    suspend fun getCollectionItems(collectionId: String): List<CollectionJoinEntity>

    /**
     * Joins with removed_at set stay in the table but are left out here; getCollectionItems
     * returns them as well.
     */
    @Query("SELECT * FROM content_item_folder_join WHERE collection_id = :collectionId AND removed_at IS NULL")
    suspend fun getAllUndeletedCollectionItems(collectionId: String): List<CollectionJoinEntity>

    /**
     * ci is the folder's own content item (joined on c.uuid), so ci.deleted filters out deleted
     * folders, not deleted member items. Room re-runs the query and emits again when the queried
     * tables change.
     */
    @Query("$COLLECTIONS_OF_ITEM WHERE j.content_item_id = :contentItemId AND j.removed_at IS NULL AND ci.deleted = 0")
    fun getCollectionsThatGivenItemIsIn(contentItemId: String): Flow<List<ContentItemWithCollection>>

    /**
     * Room expands the list into the IN clause.
     */
    @Query("$COLLECTIONS_OF_ITEM WHERE j.content_item_id IN (:contentItemId) AND j.removed_at IS NULL AND ci.deleted = 0")
    fun getCollectionsThatGivenItemsAreIn(contentItemId: List<String>): Flow<List<ContentItemWithCollection>>

    /**
     * Saves the folder, then its new item joins, and returns the saved folder. Throws
     * IllegalStateException when the folder has no content_item row.
     */
    @Transaction
    suspend fun addItemsAndUpdateCollection(
        itemEntities: List<CollectionJoinEntity>,
        updatedCollection: CollectionEntity,
    ): ContentItemWithCollection {
        // All three steps share one transaction. If requireCollection throws, both the folder
        // upsert and the added joins are rolled back.
        upsertCollection(updatedCollection)
        itemEntities.forEach { addItemToCollection(it) }
        return requireCollection(updatedCollection.uuid)
    }

    @Transaction
    suspend fun removeItemsAndUpdateCollection(
        itemsToRemove: List<CollectionJoinEntity>,
        updatedCollection: CollectionEntity,
    ): ContentItemWithCollection {
        // Removing a join that is not in the table deletes nothing and raises no error.
        upsertCollection(updatedCollection)
        itemsToRemove.forEach { removeItemFromCollection(it) }
        return requireCollection(updatedCollection.uuid)
    }

    /**
     * Adds run before removes, so a join that appears in both lists ends up deleted.
     */
    @Transaction
    suspend fun manageItemsInCollectionAndUpdateCollection(
        updatedCollection: CollectionEntity,
        itemsToAdd: List<CollectionJoinEntity>,
        itemsToRemove: List<CollectionJoinEntity>,
    ): ContentItemWithCollection {
        upsertCollection(updatedCollection)
        itemsToAdd.forEach { addItemToCollection(it) }
        itemsToRemove.forEach { removeItemFromCollection(it) }
        return requireCollection(updatedCollection.uuid)
    }

    /** Adds the joins whose folder and content item both exist; returns how many were written. */
    @Transaction
    suspend fun addItemsToCollectionSafe(joins: List<CollectionJoinEntity>): Int =
        joins.count { join ->
            insertJoinIfParentsExist(join.collectionId, join.contentItemId, join.isOnServer, join.addedAt, join.removedAt, join.type) != -1L
        }

    private suspend fun requireCollection(uuid: String): ContentItemWithCollection =
        getContentItemWithCollection(uuid) ?: error("Collection $uuid has no content item")
}
