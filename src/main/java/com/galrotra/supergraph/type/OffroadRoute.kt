/*
 * Describes the OffroadRoute GraphQL object type and keeps one argument definition for each field
 * argument it uses. Each definition stores only the GraphQL argument name, so many share a name
 * such as filter or limit. Only the Kotlin property name, field first and then argument, tells
 * them apart. The type itself is built last and lists seven interfaces. Building it reads the type
 * property of each of those companions in list order.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class OffroadRoute {
  companion object {
    /**
     * These are the reportsConnection arguments. The string passed to the builder is the GraphQL
     * name, and the property name is only a Kotlin handle.
     */
    val __reportsConnection_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val __reportsConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __reportsConnection_sortBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sortBy").build()

    /**
     * The plain offroadTrails field takes filter and limit, while its Connection counterpart also
     * takes after and before.
     */
    val __offroadTrails_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __offroadTrails_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __offroadTrailsConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __offroadTrailsConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __offroadTrailsConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __offroadTrailsConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

    /**
     * The photos and videos fields take only limit. nearbyPhotos takes only filter, and its
     * Connection form adds limit, after and before.
     */
    val __photos_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __nearbyPhotos_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __nearbyPhotosConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __nearbyPhotosConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __nearbyPhotosConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __nearbyPhotosConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

    val __videos_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * trailheads takes filter alone, while amenities takes limit alone. Each of their Connection
     * variants accepts filter, limit, after and before.
     */
    val __trailheads_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __trailheadsConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __trailheadsConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __trailheadsConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __trailheadsConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

    val __amenities_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __amenitiesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __amenitiesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __amenitiesConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __amenitiesConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

    /**
     * nearbyRoutes follows the nearbyPhotos pattern: filter on the list field, and filter, limit,
     * after and before on the connection.
     */
    val __nearbyRoutes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __nearbyRoutesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    val __nearbyRoutesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __nearbyRoutesConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    val __nearbyRoutesConnection_before: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("before").build()

    /**
     * The near field takes only limit and has no Connection variant in this type.
     */
    val __near_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    /**
     * Companion properties initialize from top to bottom, so all argument definitions exist before
     * this line runs. The trailing comma in listOf adds no element, which leaves seven interfaces.
     */
    val type: ObjectType = ObjectType.Builder("OffroadRoute")
      .interfaces(
       listOf(ActionableObject.type,Favoritable.type,LocalPlace.type,Node.type,Place.type,Route.type,Thing.type,)
      )
      .build()
  }
}
