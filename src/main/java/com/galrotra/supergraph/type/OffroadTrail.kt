/*
 * Holds schema metadata for the OffroadTrail object type: argument definitions for its fields'
 * arguments, and its ObjectType with the interfaces it implements.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

class OffroadTrail internal constructor() {
  companion object {
    /**
     * Each definition's property is named after both its field and its argument, so the two filter
     * and three limit definitions stay separate objects even though their argument names repeat.
     */
    internal val __offroadRoutes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    internal val __offroadRoutes_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    internal val __offroadRoutesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    internal val __offroadRoutesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    internal val __offroadRoutesConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    internal val __offroadRoutesConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

    internal val __near_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * Building this reads the type of each listed interface, so those companion objects are
     * initialized first.
     */
    val type: ObjectType = ObjectType.Builder("OffroadTrail")
      .interfaces(listOf<InterfaceType>(LocalPlace.type, Node.type, Place.type, Thing.type))
      .build()
  }
}
