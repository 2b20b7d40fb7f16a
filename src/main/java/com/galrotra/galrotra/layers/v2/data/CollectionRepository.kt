/*
 * Reads and writes collections by unique code or type. Saving and the date reset return a Result,
 * while cascade deletion returns nothing.
 */
package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.utils.constants.CollectionType

/** The legacy layer library's collections; a failed read answers empty or null. */
interface CollectionRepository {
    suspend fun cascadeDeleteCollectionsByCodes(uniqueCodes: List<String>)

    suspend fun fetchAllCollections(): List<CollectionModel>

    suspend fun fetchCollectionByCode(uniqueCode: String): CollectionModel?

    suspend fun fetchCollections(uniqueCodes: List<String>): List<CollectionModel>

    suspend fun fetchCollectionsByType(type: CollectionType): List<CollectionModel>

    /**
     * Looks up the collection's layers in their sortable form by the collection's unique code.
     */
    suspend fun fetchSortableLayersByCollectionCode(uniqueCode: String): List<CollectionModel.SortableLayer>

    suspend fun saveCollections(collectionModels: List<CollectionModel>): Result<Unit>

    /**
     * Returns a Result, so a caller can tell whether the reset succeeded.
     */
    suspend fun resetAllUpdatedDates(): Result<Unit>
}
