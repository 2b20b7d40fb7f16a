/*
 * Describes the HikeRoute GraphQL object type and the arguments its fields take, kept as static
 * values in a companion object. The type value links HikeRoute to the eight interfaces listed for
 * it, and each argument value is a definition that stores only its name. Property names pair a
 * field with one of its arguments, so trailheadsConnection, for example, gets four values: filter,
 * limit, after and before.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class HikeRoute {
  companion object {
    /**
     * This list is the only place here that ties HikeRoute to those interfaces, so a schema change
     * to what HikeRoute implements must be mirrored in it.
     */
    val type = ObjectType.Builder("HikeRoute").interfaces(
        listOf(
            ActionableObject.type,
            Favoritable.type,
            LocalPlace.type,
            Node.type,
            Place.type,
            Recommendable.type,
            Route.type,
            Thing.type,

        )
    ).build()

    /**
     * The comments connection takes first and after, and the reports connection below takes the
     * same two plus sortBy.
     */
    val __commentsConnection_first = CompiledArgumentDefinition.Builder(
        name = "first"
    ).build()

    val __commentsConnection_after = CompiledArgumentDefinition.Builder(
        name = "after"
    ).build()

    val __reportsConnection_first = CompiledArgumentDefinition.Builder(
        name = "first"
    ).build()

    val __reportsConnection_after = CompiledArgumentDefinition.Builder(
        name = "after"
    ).build()

    val __reportsConnection_sortBy = CompiledArgumentDefinition.Builder(
        name = "sortBy"
    ).build()

    /**
     * Fields without the Connection suffix take just one argument here, either limit or filter,
     * while each Connection field takes several.
     */
    val __photos_limit = CompiledArgumentDefinition.Builder(
        name = "limit"
    ).build()

    val __nearbyPhotos_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

    /**
     * Names such as filter and limit recur across fields; each field still gets its own value, and
     * because only the name is stored, same-named values carry identical content.
     */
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

    val __videos_limit = CompiledArgumentDefinition.Builder(
        name = "limit"
    ).build()

    val __trailheads_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

    val __trailheadsConnection_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

    val __trailheadsConnection_limit = CompiledArgumentDefinition.Builder(
        name = "limit"
    ).build()

    val __trailheadsConnection_after = CompiledArgumentDefinition.Builder(
        name = "after"
    ).build()

    val __trailheadsConnection_before = CompiledArgumentDefinition.Builder(
        name = "before"
    ).build()

    val __amenities_limit = CompiledArgumentDefinition.Builder(
        name = "limit"
    ).build()

    /**
     * amenitiesConnection takes filter even though the plain amenities field above takes only
     * limit.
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

    val __near_limit = CompiledArgumentDefinition.Builder(
        name = "limit"
    ).build()

  }
}
