/*
 * Holds the FishPreferredState object type, which compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishPreferredState {
    companion object {
        val type: ObjectType = ObjectType.Builder("FishPreferredState").build()
    }
}
