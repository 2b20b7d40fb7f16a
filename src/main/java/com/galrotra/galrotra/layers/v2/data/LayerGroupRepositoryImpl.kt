/*
 * Exposes a layer group DAO through suspend functions that delete groups by code and fetch them by
 * collection code, by a single code or by a list of codes. Every fetch turns a failed DAO result
 * into a Timber error log plus an empty list or null, so callers see a failure as no matches.
 */
package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.data.dao.dbflow.LayerGroupModelDao
import com.galrotra.galrotra.layers.data.LayerGroupModel
import timber.log.Timber

class LayerGroupRepositoryImpl(
    private val layerGroupModelDao: LayerGroupModelDao,
): LayerGroupRepository {

    override suspend fun cascadeDeleteLayerGroupsByCodes(uniqueCodes: List<String>) {
        // Unlike the fetches, nothing here catches or logs a failure.
        layerGroupModelDao.cascadeDeleteByCodes(uniqueCodes)
    }

    override suspend fun fetchDefaultLayerGroupsByCollectionCode(uniqueCode: String): List<LayerGroupModel> {
        return layerGroupModelDao.fetchDefaultLayerGroupsByCollectionCode(uniqueCode).getOrElse { error ->
            Timber.e(error)
            listOf()
        }
    }

    override suspend fun fetchLayerGroupByCode(uniqueCode: String): LayerGroupModel? {
        return layerGroupModelDao.fetchLayerGroupByCode(uniqueCode).getOrElse { error ->
            Timber.e(error)
            // A missing group and a failed lookup both come back as null.
            null
        }
    }

    override suspend fun fetchLayerGroupsByCollectionCode(uniqueCode: String): List<LayerGroupModel> {
        return layerGroupModelDao.fetchByCollectionCode(uniqueCode).getOrElse { error ->
            Timber.e(error)
            listOf()
        }
    }

    override suspend fun fetchLayerGroups(uniqueCodes: List<String>): List<LayerGroupModel> {
        return layerGroupModelDao.fetchLayerGroups(uniqueCodes).getOrElse { error ->
            Timber.e(error)
            listOf()
        }
    }

}
