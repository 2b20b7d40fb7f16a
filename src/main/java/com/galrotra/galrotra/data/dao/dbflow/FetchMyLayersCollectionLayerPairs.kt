/*
 * Lists every collection-layer pair that is attached to some collection.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Fetches with a filter that collection is not null.
 */
suspend fun fetchMyLayersCollectionLayerPairs(): List<MyLayersCollectionLayerPair> {
    // Rows whose collection_uniqueCode is null drop out; the overload taking an id list shares
    // this function name.
    return SQLite.select()
        .from(MyLayersCollectionLayerPair::class.java)
        .where(MyLayersCollectionLayerPair_Table.collection_uniqueCode.isNotNull())
        .queryList()
}
