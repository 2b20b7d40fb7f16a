/*
 * Suspend reads, saves and deletes of collection-downloading-layers records; each operation
 * reports its outcome through a Kotlin Result.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers

/** Which collections are downloading their layers. */
interface CollectionDownloadingLayersDao {
    /**
     * Takes collection codes, not records.
     */
    suspend fun deleteByCollectionCodes(collectionCodes: List<String>): Result<Unit>

    suspend fun fetchAll(): Result<List<CollectionDownloadingLayers>>

    suspend fun save(collectionDownloadingLayers: List<CollectionDownloadingLayers>): Result<Unit>
}
