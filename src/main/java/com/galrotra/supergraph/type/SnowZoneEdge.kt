/*
 * Holds the schema descriptor for the SnowZoneEdge object type, built with no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SnowZoneEdge {
    companion object {
        val type: ObjectType = ObjectType.Builder("SnowZoneEdge").build()
    }
}
