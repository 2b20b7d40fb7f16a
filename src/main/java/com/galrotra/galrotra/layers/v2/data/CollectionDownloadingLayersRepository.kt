/*
 * Stores and lists records of which collections are downloading layers, and deletes them by
 * collection code; writes report failure through a Result.
 */
package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers

/** Which collections are downloading their layers. */
interface CollectionDownloadingLayersRepository {
    suspend fun saveCollectionDownloadingLayers(collectionDownloadingLayers: List<CollectionDownloadingLayers>): Result<Unit>

    suspend fun fetchAllCollectionDownloadingLayers(): List<CollectionDownloadingLayers>

    suspend fun deleteByCollectionCodes(collectionCodes: List<String>): Result<Unit>
}
