/*
 * Removes every collection-layer pair row tied to one collection code in a single delete
 * statement.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

suspend fun deleteByCollectionCode(uniqueCode: String) {
    // The code must match exactly; a code with no rows deletes nothing.
    SQLite.delete()
        .from(MyLayersCollectionLayerPair::class.java)
        .where(MyLayersCollectionLayerPair_Table.collection_uniqueCode.eq(uniqueCode))
        .execute()
}
