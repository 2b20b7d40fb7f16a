/*
 * Searches collection-layer pairs by a substring match on the stored onLayers text.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

// Returns the first pair whose onLayers column contains the given id.
suspend fun fetchMyLayersCollectionLayerPairByMatchOnLayer(onLayerId: String): MyLayersCollectionLayerPair? {
    // With % on both sides the id matches anywhere in the text, so an id of 1 also matches text
    // holding 12 or 31; the first match, or null, is returned.
    return SQLite.select()
        .from(MyLayersCollectionLayerPair::class.java)
        .where(
            MyLayersCollectionLayerPair_Table
                .onLayers
                .like("%$onLayerId%")
        )
        .querySingle()
}
