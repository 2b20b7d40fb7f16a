/*
 * Suspend access to stored layer collections by unique code or by type. Every operation except
 * cascadeDeleteByCodes wraps its outcome in a Kotlin Result.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.utils.constants.CollectionType

/** The legacy layer library's stored layer collections. */
interface CollectionModelDao {
    /**
     * Returns no Result, unlike the other operations.
     */
    suspend fun cascadeDeleteByCodes(uniqueCodes: List<String>)

    suspend fun fetchAll(): Result<List<CollectionModel>>

    /**
     * The Result may hold null.
     */
    suspend fun fetchCollectionByCode(uniqueCode: String): Result<CollectionModel?>

    suspend fun fetchCollections(uniqueCodes: List<String>): Result<List<CollectionModel>>

    suspend fun fetchCollectionsByType(type: CollectionType): Result<List<CollectionModel>>

    /**
     * Sortable entries of one collection for its layer groups; the next method gives them for its
     * layers.
     */
    suspend fun fetchSortableLayersByCollectionCodeForLayerGroups(uniqueCode: String): Result<List<CollectionModel.SortableLayer>>

    suspend fun fetchSortableLayersByCollectionCodeForLayers(uniqueCode: String): Result<List<CollectionModel.SortableLayer>>

    /**
     * Applies to all stored collections, not one code.
     */
    suspend fun resetAllUpdatedDates(): Result<Unit>

    suspend fun saveCollections(collectionModels: List<CollectionModel>): Result<Unit>
}
