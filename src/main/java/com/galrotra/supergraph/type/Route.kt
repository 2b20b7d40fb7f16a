/*
 * Holds Route as an InterfaceType rather than an ObjectType, plus argument definitions: limit for
 * the amenities and photos fields, and one named typename under __typename.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

class Route {
  companion object {
    val __amenities_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __photos_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __typename: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("typename").build()

    val type: InterfaceType = InterfaceType.Builder("Route").build()
  }
}
