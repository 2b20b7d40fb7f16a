/*
 * Exposes static schema metadata for the FishingArea object type: argument definitions for its
 * fields, plus an ObjectType that implements six interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class FishingArea {
  companion object {
    @JvmField
    val __fishSurveySummaries_filter = CompiledArgumentDefinition.Builder("filter").build()

    @JvmField
    val __fishSurveySummaries_sort = CompiledArgumentDefinition.Builder("sort").build()

    @JvmField
    val __fishTypes_limit = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __waterFeatures_limit = CompiledArgumentDefinition.Builder("limit").build()

    @JvmField
    val __guides_filter = CompiledArgumentDefinition.Builder("filter").build()

    val type = ObjectType.Builder("FishingArea").interfaces(listOf(ActionableObject.type,Favoritable.type,Guidable.type,
        Node.type, Place.type, Thing.type)).build()
  }
}
