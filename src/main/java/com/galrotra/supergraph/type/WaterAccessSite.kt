/*
 * Holds Apollo type metadata for WaterAccessSite: argument definitions for its amenities and
 * amenitiesConnection fields, and the object type with the five interfaces it implements.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class WaterAccessSite {
  companion object {
    /**
     * amenities takes only limit, while amenitiesConnection also pages with after and before and
     * narrows results with filter.
     */
    val __amenities_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    val __amenitiesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    val __amenitiesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    val __amenitiesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    val __amenitiesConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    /**
     * Listing these interfaces lets selections on any of them apply to WaterAccessSite.
     */
    val type: ObjectType =
        ObjectType.Builder("WaterAccessSite").interfaces(listOf(ActionableObject.type, Favoritable.type, Node.type, Place.type, Thing.type)).build()
  }
}
