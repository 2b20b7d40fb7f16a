/*
 * Gives Apollo the Waterbody interface type, together with one argument definition for each
 * argument of its list and connection fields. Each definition is built from the argument name
 * alone. Every field still keeps its own object where names repeat, as with the many limit
 * arguments. Each field name puts two underscores, then the field, then one underscore and the
 * argument, which ties each definition to the field it serves.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

class Waterbody {
  companion object {
    @JvmField
    val __fishTypes_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __trophyFish_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __keeperFish_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __abundantFish_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __highStockingEffortFish_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * Each connection field gets four definitions: filter, limit, after and before. Its plain list
     * counterpart, such as fishTypes, only gets limit.
     */
    @JvmField
    val __fishTypesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    @JvmField
    val __fishTypesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __fishTypesConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    @JvmField
    val __fishTypesConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

    /**
     * Amenities follow the same pattern: limit for the list field, and filter, limit, after and
     * before for the connection.
     */
    @JvmField
    val __amenities_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __amenitiesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    @JvmField
    val __amenitiesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __amenitiesConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    @JvmField
    val __amenitiesConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

    /**
     * Water access sites and fishing areas repeat that same split: one list argument and four
     * connection arguments.
     */
    @JvmField
    val __waterAccessSites_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __waterAccessSitesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    @JvmField
    val __waterAccessSitesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __waterAccessSitesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    @JvmField
    val __waterAccessSitesConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    @JvmField
    val __fishingAreas_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __fishingAreasConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    @JvmField
    val __fishingAreasConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __fishingAreasConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    @JvmField
    val __fishingAreasConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    /**
     * Photos differ: photosConnection has limit, after and before, but no filter definition.
     */
    @JvmField
    val __photos_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __photosConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __photosConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    @JvmField
    val __photosConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

    val type: InterfaceType = InterfaceType.Builder("Waterbody").build()
  }
}
