/*
 * Holds the schema object type BikeRoute and five argument definitions, each built from its
 * argument name alone and kept once in the companion object.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class BikeRoute {
  companion object {
    val __commentsConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __commentsConnection_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val __nearbyRoutesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __nearbyRoutesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * This definition has the same argument name, first, as __commentsConnection_first but is a
     * separate object.
     */
    val __reportsConnection_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val type: ObjectType = ObjectType.Builder("BikeRoute").build()
  }
}
