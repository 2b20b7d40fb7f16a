/*
 * Type descriptor for the GraphQL object GameType, listing the four interfaces it implements.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class GameType {
  companion object {
    val type: ObjectType = ObjectType.Builder("GameType").interfaces(listOf(
        ActionableObject.type,
        Node.type,
        Taxon.type,
        Thing.type
    )).build()
  }
}
