/*
 * Holds the FavoriteConnection object type, which compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FavoriteConnection {
    companion object {
        val type: ObjectType = ObjectType.Builder("FavoriteConnection").build()
    }
}
