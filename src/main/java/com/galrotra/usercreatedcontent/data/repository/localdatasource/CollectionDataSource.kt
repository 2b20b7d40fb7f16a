package com.galrotra.usercreatedcontent.data.repository.localdatasource

import com.usercreatedcontent.domain.data.collections.Collection
import com.usercreatedcontent.domain.data.collections.CollectionItem
import kotlinx.coroutines.flow.Flow

/**
 * Contains all the operations needed to manage persistence of collections (folders)
 */
interface CollectionDataSource {

    /**
     * Returns all collections
     */
    suspend fun getAllCollections(): List<Collection>

    /**
     * Returns all nondeleted collections
     */
    suspend fun getAllNonDeletedCollections(): List<Collection>

    /**
     * Get a collection by uuid
     */
    suspend fun getCollection(uuid: String): Collection?

    /**
     * Gets a flow for a list of collections that a list of items and items
     * that a collection are part of. Propagates a list of non-deleted collections each time there
     * are non-deleted collection items pertaining to the given content item IDs.
     */
    fun getAllCollectionsForItems(itemIds: List<String>): Flow<List<Collection>>

    /**
     * User collections for a single item
     */
    fun getAllCollectionsForItem(itemId: String): Flow<List<Collection>>

    /**
     * Insert a single collection
     */
    suspend fun upsertCollection(collection: Collection): Boolean

    /**
     * Batch insert a list of collections
     */
    suspend fun upsertCollections(collections: List<Collection>): Boolean

    /**
     * Permanently deletes a collection with the given ID. All collection items in the collection are
     * set to deleted AND the metadata entries associated to the collection are removed.
     */
    suspend fun deleteCollection(collectionId: String): Boolean

    /**
     * Add Items to already saved collection
     */
    suspend fun addItemsAndUpdateCollection(
        itemEntities: List<CollectionItem>,
        updatedCollection: Collection,
    ): Collection?

    /**
     * Adds and removes the given items in an already saved collection and updates the collection
     */
    suspend fun manageItemsInCollectionAndUpdateCollection(
        updatedCollection: Collection,
        itemsToAdd: List<CollectionItem>,
        itemsToRemove: List<CollectionItem>,
    ): Collection?

    /**
     * Adds a list of collection items, skipping over any that would violate the unique
     * constraint of (collection_id, collection_item_type_id, item_id).
     */
    suspend fun addItemsToCollectionSafe(items: List<CollectionItem>): Boolean

    /**
     * Removes items from already saved collection
     */
    suspend fun removeItemsAndUpdateCollection(
        itemEntities: List<CollectionItem>,
        updatedCollection: Collection,
    ): Collection?

    /**
     * Gets the entities for all collection items in the given [collectionId], the [onlyUndeleted] flag
     * specifies if the results should include all items or only items that have not been marked as deleted.
     */
    suspend fun getCollectionItems(collectionId: String, onlyUndeleted: Boolean = true): List<CollectionItem>

    /**
     * Removes a [CollectionItem]
     */
    suspend fun removeCollectionItem(collectionItem: CollectionItem)
}
