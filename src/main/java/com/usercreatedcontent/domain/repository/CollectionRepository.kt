/*
 * Declares storage access for folders (Collection) and their membership rows (CollectionItem).
 * Saving, deleting and adding items come in single and batch forms. Most writes return a Boolean.
 * Renames, note edits and membership changes return a Collection or null. The three queries by
 * content item return Flows. Two of them are also suspend, so a caller needs a coroutine just to
 * obtain the stream, while getCollectionsForContentItem does not.
 */
package com.usercreatedcontent.domain.repository

import com.usercreatedcontent.domain.data.collections.Collection
import com.usercreatedcontent.domain.data.collections.CollectionItem
import kotlinx.coroutines.flow.Flow

/** Folders and their membership rows. */
interface CollectionRepository {
    suspend fun saveCollection(collection: Collection): Boolean
    suspend fun saveCollections(collections: List<Collection>): Boolean
    suspend fun fetchAllCollections(): List<Collection>
    suspend fun fetchAllNonDeletedCollections(): List<Collection>
    suspend fun fetchCollection(collectionId: String): Collection?
    suspend fun deleteCollection(collectionId: String): Boolean
    suspend fun deleteCollections(collectionIds: List<String>, ignoreIsOnServer: Boolean): Boolean
    suspend fun updateCollectionName(collectionId: String, collectionName: String): Collection?
    suspend fun fetchSharedCollectionsForContentItem(itemUUID: String, viewUUID: String): Flow<List<Collection>>
    suspend fun fetchSharedCollectionsForContentItems(itemUUIDs: List<String>, viewUUID: String): Flow<List<Collection>>
    suspend fun updateCollectionNotes(collectionId: String, collectionNotes: String): Collection?
    suspend fun getCollectionsItems(collectionUUID: String): List<CollectionItem>
    suspend fun addContentItemToCollection(collectionUUID: String, collectionItem: CollectionItem): Boolean
    suspend fun addContentItemsToCollection(collectionUUID: String, collectionItems: List<CollectionItem>): Boolean
    /**
     * Takes both the items to add and the items to remove in one call, and answers with a
     * Collection or null rather than a Boolean.
     */
    suspend fun updateContentItemsInCollection(
        collectionUUID: String,
        collectionItemsAdd: List<CollectionItem>,
        collectionItemsRemove: List<CollectionItem>,
    ): Collection?
    suspend fun removeContentItemFromCollection(collectionUUID: String, collectionItem: CollectionItem): Collection?
    suspend fun deleteCollectionItem(collectionItem: CollectionItem)
    /**
     * Unlike the two shared-folder queries above, this is not suspend and takes no viewUUID.
     */
    fun getCollectionsForContentItem(itemUUID: String): Flow<List<Collection>>
    suspend fun addAListOfCollectionItems(collectionItems: List<CollectionItem>): Boolean
}
