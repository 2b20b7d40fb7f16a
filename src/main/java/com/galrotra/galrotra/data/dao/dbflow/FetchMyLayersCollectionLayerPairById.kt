/*
 * Loads at most one collection-layer pair by its id column.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Fetches by a row id.
 */
suspend fun fetchMyLayersCollectionLayerPairById(id: Int): MyLayersCollectionLayerPair? {
    // querySingle yields null when no row has this id, and the nullable return type passes that on
    // to the caller.
    return SQLite.select()
        .from(MyLayersCollectionLayerPair::class.java)
        .where(MyLayersCollectionLayerPair_Table.id.eq(id))
        .querySingle()
}
