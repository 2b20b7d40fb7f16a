/*
 * Declares the suspending queries over stored layers. Layers can be looked up by id, id list,
 * collection code, layer-group code or stylesheet layer id, and each lookup is wrapped in a
 * Result. A cascading delete by ids returns nothing.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.LayerModel

/** The legacy layer library's stored layers. */
interface LayerModelDao {
    suspend fun cascadeDeleteByIds(ids: List<Int>)

    suspend fun fetchByCollectionCode(uniqueCode: String): Result<List<LayerModel>>

    suspend fun fetchDefaultLayersByCollectionCode(uniqueCode: String): Result<List<LayerModel>>

    suspend fun fetchLayerById(id: Int): Result<LayerModel?>

    suspend fun fetchLayerByStylesheetLayerId(stylesheetLayerId: String): Result<LayerModel?>

    suspend fun fetchLayers(layerIds: List<Int>): Result<List<LayerModel>>

    suspend fun fetchLayersByLayerGroupCode(uniqueCode: String): Result<List<LayerModel>>
}
