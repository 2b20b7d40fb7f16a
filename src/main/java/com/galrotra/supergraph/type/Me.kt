/*
 * Holds the Me object type and two argument definitions, after and first, for its
 * trailcamsConnection field, each built from a bare name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Me {
  companion object {
    val __trailcamsConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __trailcamsConnection_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val type: ObjectType = ObjectType.Builder("Me").build()
  }
}
