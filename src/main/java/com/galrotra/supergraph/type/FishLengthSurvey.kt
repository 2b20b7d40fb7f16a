/*
 * Holds the FishLengthSurvey object type, which compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishLengthSurvey {
    companion object {
        val type: ObjectType = ObjectType.Builder("FishLengthSurvey").build()
    }
}
