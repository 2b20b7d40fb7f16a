/*
 * Describes the Waterfall object type and its interfaces to Apollo, along with argument
 * definitions for its nearby and photo fields. Each definition carries only an argument name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Waterfall {
  companion object {
    /**
     * nearbyPhotos and nearbyRoutes each take only a filter argument, with no limit.
     */
    @JvmField
    val __nearbyPhotos_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    @JvmField
    val __nearbyRoutes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    /**
     * nearbyRoutesConnection adds limit, after and before to filter, making four definitions in
     * all.
     */
    @JvmField
    val __nearbyRoutesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    @JvmField
    val __nearbyRoutesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __nearbyRoutesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    @JvmField
    val __nearbyRoutesConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    /**
     * Photos match the Waterbody set: limit on the list, and limit, after and before, with no
     * filter, on the connection.
     */
    @JvmField
    val __photos_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __photosConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __photosConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    @JvmField
    val __photosConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

    val type: ObjectType = ObjectType.Builder("Waterfall").interfaces(listOf(ElevatedPlace.type, Landform.type, Node.type, Place.type, Thing.type)).build()
  }
}
