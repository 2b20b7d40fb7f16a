/*
 * Describes the Subscription root type and the input argument of two of its fields, each as a
 * shared descriptor in the companion object.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Subscription {
  companion object {
    /**
     * Both descriptors are named input; only the property name tells which field each belongs to.
     */
    val __eventSyncSubscribeToUpdates_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __locationTrackerSubscribeToSession_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val type: ObjectType = ObjectType.Builder("Subscription").build()
  }
}
