/*
 * Holds the EntityEvent object type, which Apollo compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class EntityEvent {
    companion object {
        val type: ObjectType = ObjectType.Builder("EntityEvent").build()
    }
}
