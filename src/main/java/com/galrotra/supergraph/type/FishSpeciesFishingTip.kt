/*
 * Holds the FishSpeciesFishingTip object type, which compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishSpeciesFishingTip {
    companion object {
        val type: ObjectType = ObjectType.Builder("FishSpeciesFishingTip").build()
    }
}
