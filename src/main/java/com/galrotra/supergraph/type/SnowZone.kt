/*
 * Holds Apollo descriptors for the SnowZone object type and for ten field arguments, each stored
 * as __field_argument. Four fields take format (advice, arrivalDirections, avalancheInformation,
 * departureDirections), five take limit (the three connections, photos and snowTelemetrySites),
 * and routes takes filter.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class SnowZone {
  companion object {
    /**
     * The builder gets only the argument name, with no type or default value, so each descriptor
     * carries just that name.
     */
    val __advice_format: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("format").build()

    val __approachesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __arrivalDirections_format: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("format").build()

    val __avalancheInformation_format: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("format").build()

    val __departureDirections_format: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("format").build()

    val __descentsConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __exitsConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __photos_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __routes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __snowTelemetrySites_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val type: ObjectType = ObjectType.Builder("SnowZone").build()
  }
}
