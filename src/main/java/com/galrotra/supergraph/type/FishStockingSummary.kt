/*
 * Holds the FishStockingSummary object type, which compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishStockingSummary {
    companion object {
        val type: ObjectType = ObjectType.Builder("FishStockingSummary").build()
    }
}
