/*
 * Wraps a layer DAO behind the layer repository interface and turns each failed DAO Result into an
 * empty list or null after logging it with Timber. The sublayer-name lookups build on the group
 * lookup: they fetch a layer group's layers by its unique code and keep only the names of layers
 * whose ids are in an "on" list.
 */
package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.data.dao.dbflow.LayerModelDao
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import timber.log.Timber

class LayerRepositoryImpl(
    val layerModelDao: LayerModelDao
) : LayerRepository {
    override suspend fun cascadeDeleteLayersByIds(ids: List<Int>) {
        layerModelDao.cascadeDeleteByIds(ids)
    }

    override suspend fun fetchDefaultLayersByCollectionCode(uniqueCode: String): List<LayerModel> {
        // On failure the exception is logged and an empty list comes back, so callers see the same
        // result as a query with no matches.
        return layerModelDao.fetchDefaultLayersByCollectionCode(uniqueCode).getOrElse {
            Timber.e(it)
            emptyList()
        }
    }

    override suspend fun fetchLayers(layerIds: List<Int>): List<LayerModel> {
        return layerModelDao.fetchLayers(layerIds).getOrElse {
            Timber.e(it)
            emptyList()
        }
    }

    override suspend fun fetchLayersByCollectionCode(uniqueCode: String): List<LayerModel> {
        return layerModelDao.fetchByCollectionCode(uniqueCode).getOrElse {
            Timber.e(it)
            emptyList()
        }
    }

    override suspend fun fetchLayerById(id: Int): LayerModel? {
        // A failed query is logged and yields null.
        return layerModelDao.fetchLayerById(id).getOrElse {
            Timber.e(it)
            null
        }
    }

    override suspend fun fetchLayersByLayerGroupCode(uniqueCode: String): List<LayerModel> {
        return layerModelDao.fetchLayersByLayerGroupCode(uniqueCode).getOrElse {
            Timber.e(it)
            emptyList()
        }
    }

    override suspend fun fetchOnSublayerNamesByMyLayerPair(myLayerPair: MyLayersCollectionLayerPair, collectionCode: String): List<String> {
        // A null "on" list becomes empty, which leaves no names; a null group code also gives an
        // empty list.
        val onLayers: List<Int> = myLayerPair.onLayers?.toList() ?: emptyList()
        return myLayerPair.layerGroupUniqueCode?.getUniqueCodeSublayerNamesInOnLayers(onLayers) ?: emptyList()
    }

    override suspend fun fetchOnSublayerNamesByMyLayerPairs(myLayerPairs: List<MyLayersCollectionLayerPair>, collectionCode: String): List<String> {
        val filteredMyLayerPairs = myLayerPairs.filter { it.layerGroup != null }
        // The "on" ids are pooled across all kept pairs. If pair A has [1] on and pair B has [2]
        // on, a layer with id 2 in A's group is also matched.
        val onLayers: List<Int> = filteredMyLayerPairs.mapNotNull { it.onLayers }.flatten()
        return filteredMyLayerPairs.map {
            it.layerGroupUniqueCode?.getUniqueCodeSublayerNamesInOnLayers(onLayers) ?: emptyList()
        }.flatten()
    }

    // Names of the layers in the given layer group whose ids are switched on.
    suspend fun String.getUniqueCodeSublayerNamesInOnLayers(onLayers: List<Int>): List<String> {
        // Each call runs one group query. Layers without a name are dropped.
        return this.let { fetchLayersByLayerGroupCode(it) }.filter {
            onLayers.contains(it.layerId)
        }.mapNotNull { it.name }
    }

    override suspend fun fetchLayerByStylesheetId(uniqueCode: String): LayerModel? {
        return layerModelDao.fetchLayerByStylesheetLayerId(uniqueCode).getOrElse {
            Timber.e(it)
            null
        }
    }
}
