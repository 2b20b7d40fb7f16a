/*
 * Suspend lookups of stored layer groups by their own codes or by their collection's code. Every
 * operation except cascadeDeleteByCodes returns a Kotlin Result.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.LayerGroupModel

/** The legacy layer library's stored layer groups. */
interface LayerGroupModelDao {
    /**
     * The Result may hold null.
     */
    suspend fun fetchLayerGroupByCode(uniqueCode: String): Result<LayerGroupModel?>

    suspend fun fetchLayerGroups(uniqueCodes: List<String>): Result<List<LayerGroupModel>>

    suspend fun fetchByCollectionCode(uniqueCode: String): Result<List<LayerGroupModel>>

    /**
     * Only the collection's default groups.
     */
    suspend fun fetchDefaultLayerGroupsByCollectionCode(uniqueCode: String): Result<List<LayerGroupModel>>

    suspend fun cascadeDeleteByCodes(uniqueCodes: List<String>)
}
