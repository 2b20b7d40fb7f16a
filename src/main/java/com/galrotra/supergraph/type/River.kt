/*
 * Describes the River object type for Apollo: one argument definition per field argument, plus the
 * type itself with its six interfaces. Each argument value is named by field and argument, so
 * fields that share an argument name such as limit still get separate objects. fishSurveySummaries
 * takes filter and sort, the other plain fields take only limit, and each Connection field takes
 * limit, after and before, with all but photosConnection also taking filter. None of these
 * definitions sets anything beyond the argument name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class River {
  companion object {
    /**
     * fishSurveySummaries is the only field here that takes a sort argument, next to its filter.
     */
    val __fishSurveySummaries_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter")
        .build()

    val __fishSurveySummaries_sort: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sort")
        .build()

    /**
     * Five fish fields follow, each with its own limit definition even though all share the
     * argument name.
     */
    val __fishTypes_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __trophyFish_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __keeperFish_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __abundantFish_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __highStockingEffortFish_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    /**
     * The four definitions for fishTypesConnection set the pattern repeated for amenities, water
     * access sites and fishing areas.
     */
    val __fishTypesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter")
        .build()

    val __fishTypesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __fishTypesConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after")
        .build()

    val __fishTypesConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before")
        .build()

    /**
     * Amenities follow the same pairing: a plain field with limit, then a connection with four
     * arguments.
     */
    val __amenities_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __amenitiesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter")
        .build()

    val __amenitiesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __amenitiesConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after")
        .build()

    val __amenitiesConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before")
        .build()

    val __waterAccessSites_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __waterAccessSitesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter")
        .build()

    val __waterAccessSitesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __waterAccessSitesConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after")
        .build()

    val __waterAccessSitesConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before")
        .build()

    val __fishingAreas_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __fishingAreasConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter")
        .build()

    val __fishingAreasConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __fishingAreasConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after")
        .build()

    val __fishingAreasConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before")
        .build()

    /**
     * The photos connection differs from the other connections: it defines no filter argument.
     */
    val __photos_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __photosConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit")
        .build()

    val __photosConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after")
        .build()

    val __photosConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before")
        .build()

    /**
     * The interface list tells Apollo that River is a possible type of each of the six interfaces,
     * so fragments on them can match it.
     */
    val type: ObjectType = ObjectType.Builder("River")
        .interfaces(listOf(ActionableObject.type,Landform.type,Node.type,Place.type,Thing.type,Waterbody.type))
        .build()
  }
}
