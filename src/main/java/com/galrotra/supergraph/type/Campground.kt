/*
 * Describes the Campground object type for compiled queries: a companion holds one argument
 * definition per field argument plus the type descriptor itself. Each definition carries only its
 * argument name, so the property name, which joins a field name and an argument name, is what ties
 * it to a field. All of them are built once, when the companion is first used.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Campground {

  companion object {
    val __campsites_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    /**
     * The connection-style fields campsitesConnection, amenitiesConnection and
     * nearbyRoutesConnection each get four definitions, filter, limit, after and before, as
     * separate instances even where the names repeat across fields.
     */
    val __campsitesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    val __campsitesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    val __campsitesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "after").build()

    val __campsitesConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "before").build()

    /**
     * amenities, photos and near take only limit, while campsites and nearbyRoutes take only
     * filter.
     */
    val __amenities_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    val __amenitiesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    val __amenitiesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    val __amenitiesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "after").build()

    val __amenitiesConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "before").build()

    val __photos_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    val __nearbyRoutes_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    val __nearbyRoutesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    val __nearbyRoutesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    val __nearbyRoutesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "after").build()

    val __nearbyRoutesConnection_before: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "before").build()

    val __near_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    /**
     * The interface list names six types whose type objects are read when this one is built, and
     * it keeps the order given.
     */
    val type: ObjectType = ObjectType.Builder(name = "Campground")
      .interfaces(listOf(ActionableObject.type, Favoritable.type, LocalPlace.type, Node.type, Place.type,
        Thing.type))
      .build()
  }
}
