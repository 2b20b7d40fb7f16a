/*
 * Holds the schema metadata for the State object type: argument descriptors for its two
 * national-park fields, and the type descriptor that lists the interfaces State implements.
 * Everything sits in the companion object, so each descriptor is built once and then shared.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

class State {
  companion object {
    /**
     * Argument names repeat across fields: this filter and the one for nationalParksConnection are
     * separate descriptors that share the name "filter", told apart only by the property name.
     */
    val __nationalParks_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    val __nationalParks_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    val __nationalParksConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    val __nationalParksConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    /**
     * Only the connection field takes after and before, on top of filter and limit.
     */
    val __nationalParksConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    val __nationalParksConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    /**
     * Lists the five interfaces State implements; reading each one's type property first
     * initialises that class's companion object.
     */
    val type: ObjectType = ObjectType.Builder("State")
          .interfaces(
            listOf<InterfaceType>(
              ActionableObject.type,
              AdministrativeArea.type,
              Node.type,
              Place.type,
              Thing.type
            )
          ).build()
  }
}
