/*
 * Holds the FavoriteEdge object type, which compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FavoriteEdge {
    companion object {
        val type: ObjectType = ObjectType.Builder("FavoriteEdge").build()
    }
}
