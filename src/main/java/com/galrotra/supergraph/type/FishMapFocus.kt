/*
 * Holds the FishMapFocus object type, which compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishMapFocus {
    companion object {
        val type: ObjectType = ObjectType.Builder("FishMapFocus").build()
    }
}
