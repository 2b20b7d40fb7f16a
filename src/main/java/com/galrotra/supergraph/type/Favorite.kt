package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * The builder name must match the schema's object type exactly.
 */
class Favorite {
    companion object {
        val type: ObjectType = ObjectType.Builder("Favorite").build()
    }
}
