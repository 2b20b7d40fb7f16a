/*
 * Looks up layers by numeric id, collection code, layer group code or stylesheet id. It also
 * cascade-deletes layers by ids and lists the names of sublayers that are on for My Layers pairs.
 */
package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair

/** The legacy layer library's layers; a failed read answers empty or null. */
interface LayerRepository {
    /**
     * Keyed by Int layer ids, unlike the collection and group repositories, which use unique
     * codes.
     */
    suspend fun cascadeDeleteLayersByIds(ids: List<Int>)

    suspend fun fetchDefaultLayersByCollectionCode(uniqueCode: String): List<LayerModel>

    suspend fun fetchLayers(layerIds: List<Int>): List<LayerModel>

    suspend fun fetchLayersByCollectionCode(uniqueCode: String): List<LayerModel>

    /**
     * Null when no layer has this id.
     */
    suspend fun fetchLayerById(id: Int): LayerModel?

    suspend fun fetchLayersByLayerGroupCode(uniqueCode: String): List<LayerModel>

    /**
     * Sublayer names are limited to collectionCode; the plural form below takes many pairs in one
     * call.
     */
    suspend fun fetchOnSublayerNamesByMyLayerPair(myLayerPair: MyLayersCollectionLayerPair, collectionCode: String): List<String>

    suspend fun fetchOnSublayerNamesByMyLayerPairs(myLayerPairs: List<MyLayersCollectionLayerPair>, collectionCode: String): List<String>

    suspend fun fetchLayerByStylesheetId(uniqueCode: String): LayerModel?
}
