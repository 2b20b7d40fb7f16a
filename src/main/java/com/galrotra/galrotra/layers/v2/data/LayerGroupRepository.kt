package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.layers.data.LayerGroupModel

/** The legacy layer library's layer groups; a failed read answers empty or null. */
interface LayerGroupRepository {
    suspend fun cascadeDeleteLayerGroupsByCodes(uniqueCodes: List<String>)

    suspend fun fetchDefaultLayerGroupsByCollectionCode(uniqueCode: String): List<LayerGroupModel>

    suspend fun fetchLayerGroupByCode(uniqueCode: String): LayerGroupModel?

    suspend fun fetchLayerGroupsByCollectionCode(uniqueCode: String): List<LayerGroupModel>

    suspend fun fetchLayerGroups(uniqueCodes: List<String>): List<LayerGroupModel>
}
