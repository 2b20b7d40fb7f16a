/*
 * Holds the FishLengthFrequencyDistribution object type, which compiled selections refer to by
 * name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishLengthFrequencyDistribution {
    companion object {
        val type: ObjectType = ObjectType.Builder("FishLengthFrequencyDistribution").build()
    }
}
