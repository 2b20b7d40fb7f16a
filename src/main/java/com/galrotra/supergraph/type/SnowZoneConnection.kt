/*
 * Holds the schema descriptor for the SnowZoneConnection object type, declared as implementing
 * CountableConnection.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SnowZoneConnection {
    companion object {
        val type: ObjectType = ObjectType.Builder("SnowZoneConnection").interfaces(listOf(
    CountableConnection.type
  )).build()
    }
}
