/*
 * Delegates saving, reading and deleting collection downloading layer records to the DAO, whose
 * calls return Result. Save returns that Result without logging; delete logs a failure and still
 * returns it.
 */
package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.data.dao.dbflow.CollectionDownloadingLayersDao
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers
import timber.log.Timber

class CollectionDownloadingLayersRepositoryImpl(
    private val collectionDownloadingLayersDao: CollectionDownloadingLayersDao
): CollectionDownloadingLayersRepository {
    override suspend fun saveCollectionDownloadingLayers(collectionDownloadingLayers: List<CollectionDownloadingLayers>): Result<Unit> {
        return collectionDownloadingLayersDao.save(collectionDownloadingLayers)
    }

    override suspend fun fetchAllCollectionDownloadingLayers(): List<CollectionDownloadingLayers> {
        // A failed read is logged and turned into an empty list, so callers see an error the same
        // as having no stored records.
        return collectionDownloadingLayersDao.fetchAll().onFailure { Timber.e(it) }.getOrDefault(listOf())
    }

    override suspend fun deleteByCollectionCodes(collectionCodes: List<String>): Result<Unit> {
        return collectionDownloadingLayersDao.deleteByCollectionCodes(collectionCodes).onFailure { Timber.e(it) }
    }
}
