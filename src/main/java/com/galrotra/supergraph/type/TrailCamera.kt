/*
 * Holds Apollo descriptors for the TrailCamera object type and for the four arguments of its
 * photos field: after, filter, first and sortBy. Each argument is a separate descriptor built from
 * its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class TrailCamera {
  companion object {
    val __photos_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __photos_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __photos_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val __photos_sortBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sortBy").build()

    val type: ObjectType = ObjectType.Builder("TrailCamera").build()
  }
}
