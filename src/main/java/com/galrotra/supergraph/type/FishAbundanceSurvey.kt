/*
 * Holds the FishAbundanceSurvey object type, which compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishAbundanceSurvey {
    companion object {
        val type: ObjectType = ObjectType.Builder("FishAbundanceSurvey").build()
    }
}
