/*
 * Looks up all collection-layer pair rows that belong to one collection code.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

suspend fun fetchByCollectionCode(uniqueCode: String): List<MyLayersCollectionLayerPair> {
    // Unlike the single-row lookups by id or layer, this returns every matching row, so one
    // collection code can yield several pairs.
    return SQLite.select()
        .from(MyLayersCollectionLayerPair::class.java)
        .where(MyLayersCollectionLayerPair_Table.collection_uniqueCode.eq(uniqueCode))
        .queryList()
}
