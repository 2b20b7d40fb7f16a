/*
 * Describes the GraphQL object type Peak together with the arguments its list and connection
 * fields accept. Every argument definition is built once, when the companion is first initialized,
 * and type then ties Peak to five interfaces whose own companion descriptors are read at that
 * moment.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

@Suppress("NAME_SHADOWING")
class Peak {
  companion object {
    /**
     * Argument names repeat across fields, so only the prefix of the Kotlin name, not the built
     * name, tells which field each definition belongs to.
     */
    private val __nearbyPhotos_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __nearbyPhotos_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __nearbyRoutes_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __nearbyRoutesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __nearbyRoutesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    /**
     * after and before appear only for the connection fields, next to limit and, for
     * nearbyRoutesConnection, filter.
     */
    private val __nearbyRoutesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    private val __nearbyRoutesConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    private val __photos_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __photosConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __photosConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    private val __photosConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    /**
     * Built after all argument definitions; reading it pulls in the ElevatedPlace, Landform, Node,
     * Place and Thing descriptors.
     */
    val type: ObjectType = ObjectType.Builder("Peak")
        .interfaces(listOf(ElevatedPlace.type, Landform.type, Node.type, Place.type, Thing.type))
        .build()
  }
}
