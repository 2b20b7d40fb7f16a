/*
 * Holds the schema descriptor for the Solar object type, without interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Solar {
    companion object {
        val type: ObjectType = ObjectType.Builder("Solar").build()
    }
}
