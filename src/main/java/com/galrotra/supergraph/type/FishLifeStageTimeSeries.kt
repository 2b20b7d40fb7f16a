/*
 * Holds the FishLifeStageTimeSeries object type, which compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishLifeStageTimeSeries {
    companion object {
        val type: ObjectType = ObjectType.Builder("FishLifeStageTimeSeries").build()
    }
}
