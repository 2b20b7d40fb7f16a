/*
 * Describes the SnowArea GraphQL interface for Apollo's compiled metadata as a name-only
 * InterfaceType plus one argument definition per field argument. Each definition is built from
 * just the argument's name, so several values share the strings "filter", "limit", "after",
 * "before" or "format" yet remain separate instances. SnowRegion lists SnowArea.type among its
 * interfaces, which loads this companion when that list is built.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

class SnowArea {
  companion object {
    /**
     * Only the name is passed to the builder, so every other property of the definition keeps the
     * builder's default.
     */
    val __routes_filter = CompiledArgumentDefinition.Builder(
      name = "filter",
    )
        .build()

    /**
     * The connection form of routes takes four arguments, filter, limit, after and before, each
     * held as its own definition; the same pattern repeats below for approaches, descents and
     * exits.
     */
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

    /**
     * The photos, snowpackObservations and snowTelemetrySites fields take limit alone, with no
     * filter, after or before.
     */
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

    /**
     * The advice, arrivalDirections and departureDirections fields each take an argument named
     * "format", but each gets its own value.
     */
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
     * The interface descriptor carries only its name, with no key fields or interfaces, unlike
     * SnowRegion.type.
     */
    val type: InterfaceType = InterfaceType.Builder("SnowArea").build()
  }
}
