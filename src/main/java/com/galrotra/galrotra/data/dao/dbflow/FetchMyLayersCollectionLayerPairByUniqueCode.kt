/*
 * Fetches one collection-layer pair through the unique code of its layer group.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

suspend fun fetchMyLayersCollectionLayerPairByUniqueCode(
    uniqueCode: String
): MyLayersCollectionLayerPair? {
    // Although the parameter is named like the collection lookups, this filters on
    // layerGroup_uniqueCode, not collection_uniqueCode; null comes back when nothing matches.
    return SQLite.select()
        .from(MyLayersCollectionLayerPair::class.java)
        .where(
            MyLayersCollectionLayerPair_Table.layerGroup_uniqueCode.eq(
                uniqueCode
            )
        )
        .querySingle()
}
