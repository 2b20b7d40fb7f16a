/*
 * Reads the collection-layer pair rows whose isOn flag is set and returns them as a list.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

suspend fun fetchAllOnMyLayersCollectionLayerPair(): List<MyLayersCollectionLayerPair> {
    // Rows with isOn false are left out, and when no row matches the list comes back empty.
    return SQLite.select()
        .from(MyLayersCollectionLayerPair::class.java)
        .where(MyLayersCollectionLayerPair_Table.isOn.eq(true))
        .queryList()
}
