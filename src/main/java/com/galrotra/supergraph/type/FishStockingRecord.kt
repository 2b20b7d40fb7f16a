/*
 * Holds the FishStockingRecord object type, which compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishStockingRecord {
    companion object {
        val type: ObjectType = ObjectType.Builder("FishStockingRecord").build()
    }
}
