/*
 * Holds the FishAbundanceSummary object type, which compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishAbundanceSummary {
    companion object {
        val type: ObjectType = ObjectType.Builder("FishAbundanceSummary").build()
    }
}
