/*
 * Wraps the collection DAO behind the repository interface. Read methods unwrap each DAO Result,
 * log any failure with Timber and return an empty list or null, so read errors never reach
 * callers. Writes pass the DAO's Result straight back, leaving failure handling to the caller.
 * Sortable layers for one collection come from two separate DAO queries, for layers and for layer
 * groups, joined into one list.
 */
package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.data.dao.dbflow.CollectionModelDao
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.utils.constants.CollectionType
import timber.log.Timber

class CollectionRepositoryImpl(
    private val collectionModelDao: CollectionModelDao
) : CollectionRepository {

    /**
     * Passes the codes straight to the DAO, with no Result wrapping or logging at this level.
     */
    override suspend fun cascadeDeleteCollectionsByCodes(uniqueCodes: List<String>) {
        collectionModelDao.cascadeDeleteByCodes(uniqueCodes)
    }

    override suspend fun fetchAllCollections(): List<CollectionModel> {
        return collectionModelDao.fetchAll().getOrElse { e ->
            Timber.e(e)
            emptyList()
        }
    }

    /**
     * Null covers both a missing code and a failed read, so callers cannot tell the two apart.
     */
    override suspend fun fetchCollectionByCode(uniqueCode: String): CollectionModel? {
        return collectionModelDao.fetchCollectionByCode(
            uniqueCode = uniqueCode,
        ).getOrElse { e ->
            Timber.e(e)
            null
        }
    }

    override suspend fun fetchCollections(uniqueCodes: List<String>): List<CollectionModel> {
        return collectionModelDao.fetchCollections(
            uniqueCodes = uniqueCodes,
        ).getOrElse { e ->
            Timber.e(e)
            emptyList()
        }
    }

    override suspend fun fetchCollectionsByType(type: CollectionType): List<CollectionModel> {
        return collectionModelDao.fetchCollectionsByType(
            type = type,
        ).getOrElse { e ->
            Timber.e(e)
            emptyList()
        }
    }

    override suspend fun fetchSortableLayersByCollectionCode(uniqueCode: String): List<CollectionModel.SortableLayer> {
        val fetchedSortableLayers = fetchSortableLayersByCollectionCodeForLayers(uniqueCode)
        val fetchedSortableLayerGroups = fetchSortableLayersByCollectionCodeForLayerGroups(uniqueCode)
        // Layer entries come first, then group entries; with 3 layers and 2 groups the result
        // holds 5 items. A failure in one query only empties its own half.
        return fetchedSortableLayers + fetchedSortableLayerGroups
    }

    /**
     * Not an interface override, so it is reachable only through this concrete class.
     */
    suspend fun fetchSortableLayersByCollectionCodeForLayers(uniqueCode: String): List<CollectionModel.SortableLayer> {
        return collectionModelDao.fetchSortableLayersByCollectionCodeForLayers(
            uniqueCode = uniqueCode,
        ).getOrElse { e ->
            Timber.e(e)
            emptyList()
        }
    }

    suspend fun fetchSortableLayersByCollectionCodeForLayerGroups(uniqueCode: String): List<CollectionModel.SortableLayer> {
        return collectionModelDao.fetchSortableLayersByCollectionCodeForLayerGroups(
            uniqueCode = uniqueCode,
        ).getOrElse { e ->
            Timber.e(e)
            emptyList()
        }
    }

    /**
     * Failure is returned unlogged, unlike the read methods.
     */
    override suspend fun saveCollections(collectionModels: List<CollectionModel>): Result<Unit> {
        return collectionModelDao.saveCollections(
            collectionModels = collectionModels,
        )
    }

    override suspend fun resetAllUpdatedDates(): Result<Unit> {
        return collectionModelDao.resetAllUpdatedDates()
    }
}
