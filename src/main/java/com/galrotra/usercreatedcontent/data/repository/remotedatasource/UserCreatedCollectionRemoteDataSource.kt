package com.galrotra.usercreatedcontent.data.repository.remotedatasource

import com.usercreatedcontent.domain.data.collections.Collection
import com.usercreatedcontent.domain.data.collections.CollectionItem

/**
 * Remote data source interface for handling user-created collections and their entities.
 */
interface UserCreatedCollectionRemoteDataSource {
    /**
     * Creates a new collection.
     * @param collection The collection data to insert.
     */
    suspend fun createCollection(collection: Collection)

    /**
     * Deletes a collection by its unique identifier.
     * @param uuid The unique identifier of the collection to be deleted.
     */
    suspend fun deleteCollection(uuid: String)

    /**
     * Adds an entity to a collection.
     * @param item The collection item to be added.
     */
    suspend fun addEntity(item: CollectionItem)

    /**
     * Updates the metadata of an existing collection.
     * @param collection The collection data with updated metadata.
     */
    suspend fun updateCollectionMetadata(collection: Collection)

    /**
     * Removes an entity from a collection.
     * @param item The collection item to be removed.
     */
    suspend fun removeEntity(item: CollectionItem)

    /**
     * Retrieves all collections of a specified type, optionally including their entities.
     * @param type The type of collections to retrieve.
     * @param includeEntities Optional flag, true by default, to include entities in the result.
     * @return A list of collections matching the specified type and entity inclusion policy.
     */
    suspend fun getAllCollections(
        type: String,
        includeEntities: Boolean = true,
    ): List<Collection>

    /**
     * Retrieves a collection by its unique identifier.
     *
     * @param uuid The unique identifier of the collection to retrieve.
     * @return The collection with the specified UUID, or null if no such collection exists.
     */
    suspend fun getCollection(uuid: String): Collection?

    /**
     * Adds multiple entities to a collection.
     * @param items The list of collection items to be added.
     */
    suspend fun addEntities(items: List<CollectionItem>)
}
