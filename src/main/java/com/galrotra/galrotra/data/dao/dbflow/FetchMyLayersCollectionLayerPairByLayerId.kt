/*
 * Finds the collection-layer pair whose layer reference has the given layer id.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Fetches by a layer id.
 */

suspend fun fetchMyLayersCollectionLayerPairByLayerId(layerId: Int): MyLayersCollectionLayerPair? {
    // Only one row comes back even if several pairs point at the same layer; null means no pair
    // references it.
    return SQLite.select()
        .from(MyLayersCollectionLayerPair::class.java)
        .where(MyLayersCollectionLayerPair_Table.layer_layerId.eq(layerId))
        .querySingle()
}
