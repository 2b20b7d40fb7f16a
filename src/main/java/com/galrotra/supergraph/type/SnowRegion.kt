/*
 * Describes the SnowRegion GraphQL object type for Apollo's compiled metadata: one argument
 * definition per field argument, and an ObjectType that carries cache key fields and the
 * interfaces it implements. It repeats, under the same names, every argument definition SnowArea
 * declares, and adds ones for avalancheInformation, zones and guides. Each definition sets only
 * its argument name. Building type reads the type values of seven other companions, so their
 * descriptors are created as this one is.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

class SnowRegion {
  companion object {
    /**
     * With the advice and directions fields below, avalancheInformation is one of four fields here
     * that take a format argument.
     */
    val __avalancheInformation_format = CompiledArgumentDefinition.Builder(
      name = "format",
    )
        .build()

    /**
     * zones has the same shape as routes, approaches, descents and exits: a filter on the list
     * field, plus filter, limit, after and before on its connection form.
     */
    val __zones_filter = CompiledArgumentDefinition.Builder(
      name = "filter",
    )
        .build()

    val __zonesConnection_filter = CompiledArgumentDefinition.Builder(
      name = "filter",
    )
        .build()

    val __zonesConnection_limit = CompiledArgumentDefinition.Builder(
      name = "limit",
    )
        .build()

    val __zonesConnection_after = CompiledArgumentDefinition.Builder(
      name = "after",
    )
        .build()

    val __zonesConnection_before = CompiledArgumentDefinition.Builder(
      name = "before",
    )
        .build()

    /**
     * From here through departureDirections the definitions match SnowArea's field and argument
     * names one for one.
     */
    val __routes_filter = CompiledArgumentDefinition.Builder(
      name = "filter",
    )
        .build()

    val __routesConnection_filter = CompiledArgumentDefinition.Builder(
      name = "filter",
    )
        .build()

    val __routesConnection_limit = CompiledArgumentDefinition.Builder(
      name = "limit",
    )
        .build()

    val __routesConnection_after = CompiledArgumentDefinition.Builder(
      name = "after",
    )
        .build()

    val __routesConnection_before = CompiledArgumentDefinition.Builder(
      name = "before",
    )
        .build()

    val __approaches_filter = CompiledArgumentDefinition.Builder(
      name = "filter",
    )
        .build()

    val __approachesConnection_filter = CompiledArgumentDefinition.Builder(
      name = "filter",
    )
        .build()

    val __approachesConnection_limit = CompiledArgumentDefinition.Builder(
      name = "limit",
    )
        .build()

    val __approachesConnection_after = CompiledArgumentDefinition.Builder(
      name = "after",
    )
        .build()

    val __approachesConnection_before = CompiledArgumentDefinition.Builder(
      name = "before",
    )
        .build()

    val __descents_filter = CompiledArgumentDefinition.Builder(
      name = "filter",
    )
        .build()

    val __descentsConnection_filter = CompiledArgumentDefinition.Builder(
      name = "filter",
    )
        .build()

    val __descentsConnection_limit = CompiledArgumentDefinition.Builder(
      name = "limit",
    )
        .build()

    val __descentsConnection_after = CompiledArgumentDefinition.Builder(
      name = "after",
    )
        .build()

    val __descentsConnection_before = CompiledArgumentDefinition.Builder(
      name = "before",
    )
        .build()

    val __exits_filter = CompiledArgumentDefinition.Builder(
      name = "filter",
    )
        .build()

    val __exitsConnection_filter = CompiledArgumentDefinition.Builder(
      name = "filter",
    )
        .build()

    val __exitsConnection_limit = CompiledArgumentDefinition.Builder(
      name = "limit",
    )
        .build()

    val __exitsConnection_after = CompiledArgumentDefinition.Builder(
      name = "after",
    )
        .build()

    val __exitsConnection_before = CompiledArgumentDefinition.Builder(
      name = "before",
    )
        .build()

    val __photos_limit = CompiledArgumentDefinition.Builder(
      name = "limit",
    )
        .build()

    val __snowpackObservations_limit = CompiledArgumentDefinition.Builder(
      name = "limit",
    )
        .build()

    val __snowTelemetrySites_limit = CompiledArgumentDefinition.Builder(
      name = "limit",
    )
        .build()

    val __advice_format = CompiledArgumentDefinition.Builder(
      name = "format",
    )
        .build()

    val __arrivalDirections_format = CompiledArgumentDefinition.Builder(
      name = "format",
    )
        .build()

    val __departureDirections_format = CompiledArgumentDefinition.Builder(
      name = "format",
    )
        .build()

    /**
     * guides takes only a filter, and no connection variant is defined for it.
     */
    val __guides_filter = CompiledArgumentDefinition.Builder(
      name = "filter",
    )
        .build()

    /**
     * keyFields names id as the field Apollo's normalized cache uses to build this object's cache
     * key, so two SnowRegion results with the same id map to one cache record; the interfaces list
     * lets Apollo treat a SnowRegion as any of the seven, for example when a selection is typed on
     * SnowArea or Node.
     */
    val type: ObjectType = ObjectType.Builder("SnowRegion")
        .keyFields(listOf("id"))
        .interfaces(listOf(ActionableObject.type, Favoritable.type, Guidable.type, Node.type, Place.type,
            SnowArea.type, Thing.type))
        .build()
  }
}
