/*
 * Describes the GraphQL object type FishingRegion for the Apollo runtime. A companion object holds
 * one argument definition for each field argument, named after the field and the argument, plus
 * the type descriptor with the interfaces it implements. Each value is built from a name alone,
 * once, when the companion is first loaded.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class FishingRegion {
  companion object {
    @JvmField
    val __fishSpeciesFishingTips_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    @JvmField
    val __fishSpeciesFishingTips_sort: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("sort").build()

    @JvmField
    val __fishSpeciesFishingTips_tipLimit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("tipLimit").build()

    /**
     * The four format definitions are separate objects even though they share the argument name
     * format. Only the property name tells which field each belongs to.
     */
    val __summary_format: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("format").build()

    val __features_format: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("format").build()

    val __seasonalFishMovement_format: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("format").build()

    val __forage_format: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("format").build()

    @JvmField
    val __waterbodiesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    @JvmField
    val __waterbodiesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __waterbodiesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    @JvmField
    val __waterbodiesConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    @JvmField
    val __about_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    @JvmField
    val __aboutConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    @JvmField
    val __aboutConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __aboutConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    @JvmField
    val __aboutConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    /**
     * Reading this value loads the five interface classes, because each of their type descriptors
     * is read while the list is built.
     */
    val type: ObjectType = ObjectType.Builder("FishingRegion").interfaces(listOf(
        ActionableObject.type,
        Guide.type,
        Node.type,
        Place.type,
        Thing.type
    )).build()
  }
}
