/*
 * Fetches the collection-layer pairs whose ids appear in a given list.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

suspend fun fetchMyLayersCollectionLayerPairs(
    ids: List<Int>?
): List<MyLayersCollectionLayerPair> {
    // A null ids argument becomes an empty list through orEmpty before the IN clause is built; ids
    // with no row add nothing.
    return SQLite.select()
        .from(MyLayersCollectionLayerPair::class.java)
        .where(MyLayersCollectionLayerPair_Table.id.`in`(ids.orEmpty()))
        .queryList()
}
