/*
 * Declares Apollo Kotlin schema metadata for the GraphQL object type Campsite. A companion object
 * holds one CompiledArgumentDefinition per field argument, plus the ObjectType itself. Every
 * argument definition is built with a name only. The field an argument belongs to is therefore
 * known only from the Kotlin property name, such as limit under amenities versus limit under
 * amenitiesConnection. The type refers to three interface types, so reading Campsite.type also
 * reads Node.type, Place.type and Thing.type.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Campsite {
  companion object {
    /**
     * These limit definitions are separate objects that carry the same name string, so only the
     * property tells them apart.
     */
    val __amenities_limit = CompiledArgumentDefinition.Builder(
        name = "limit"
    ).build()

    /**
     * The connection form of amenities has four definitions here (filter, limit, after and
     * before), while amenities itself has only limit.
     */
    val __amenitiesConnection_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

    val __amenitiesConnection_limit = CompiledArgumentDefinition.Builder(
        name = "limit"
    ).build()

    val __amenitiesConnection_after = CompiledArgumentDefinition.Builder(
        name = "after"
    ).build()

    val __amenitiesConnection_before = CompiledArgumentDefinition.Builder(
        name = "before"
    ).build()

    val __photos_limit = CompiledArgumentDefinition.Builder(
        name = "limit"
    ).build()

    val __nearbyPhotos_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

    val __nearbyPhotosConnection_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

    val __nearbyPhotosConnection_limit = CompiledArgumentDefinition.Builder(
        name = "limit"
    ).build()

    val __nearbyPhotosConnection_after = CompiledArgumentDefinition.Builder(
        name = "after"
    ).build()

    val __nearbyPhotosConnection_before = CompiledArgumentDefinition.Builder(
        name = "before"
    ).build()

    val __nearbyRoutes_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

    val __nearbyRoutesConnection_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

    val __nearbyRoutesConnection_limit = CompiledArgumentDefinition.Builder(
        name = "limit"
    ).build()

    val __nearbyRoutesConnection_after = CompiledArgumentDefinition.Builder(
        name = "after"
    ).build()

    val __nearbyRoutesConnection_before = CompiledArgumentDefinition.Builder(
        name = "before"
    ).build()

    /**
     * nearbyTrailheads has the same four arguments as its connection form, while nearbyPhotos and
     * nearbyRoutes have only filter here.
     */
    val __nearbyTrailheads_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

    val __nearbyTrailheads_limit = CompiledArgumentDefinition.Builder(
        name = "limit"
    ).build()

    val __nearbyTrailheads_after = CompiledArgumentDefinition.Builder(
        name = "after"
    ).build()

    val __nearbyTrailheads_before = CompiledArgumentDefinition.Builder(
        name = "before"
    ).build()

    val __nearbyTrailheadsConnection_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

    val __nearbyTrailheadsConnection_limit = CompiledArgumentDefinition.Builder(
        name = "limit"
    ).build()

    val __nearbyTrailheadsConnection_after = CompiledArgumentDefinition.Builder(
        name = "after"
    ).build()

    val __nearbyTrailheadsConnection_before = CompiledArgumentDefinition.Builder(
        name = "before"
    ).build()

    /**
     * Only the three listed interface types are recorded as supertypes of Campsite, and no fields
     * are declared on the builder.
     */
    val type: ObjectType = ObjectType.Builder("Campsite")
    .interfaces(listOf(Node.type, Place.type, Thing.type))
      .build()
  }
}
