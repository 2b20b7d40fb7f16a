/*
 * Holds the FishSurveyQuartileSummary object type, which compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishSurveyQuartileSummary {
    companion object {
        val type: ObjectType = ObjectType.Builder("FishSurveyQuartileSummary").build()
    }
}
