/*
 * Describes the SnowmobileRoute object type and the arguments its fields accept, as static
 * descriptors in a companion object. Each argument descriptor is built from a name alone, such as
 * limit, filter, after or before. Only the property name ties a descriptor to its field, so
 * descriptors that share an argument name are still separate objects. The type descriptor names
 * the seven interfaces the object type is declared to implement.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class SnowmobileRoute {
    companion object {
        val __photos_limit = CompiledArgumentDefinition.Builder("limit").build()
  val __nearbyPhotos_filter = CompiledArgumentDefinition.Builder("filter").build()
  /**
   * Each connection field takes filter, limit, after and before, while each plain list field
   * counterpart takes only filter or only limit.
   */
  val __nearbyPhotosConnection_filter =
      CompiledArgumentDefinition.Builder("filter").build()
  val __nearbyPhotosConnection_limit =
      CompiledArgumentDefinition.Builder("limit").build()
  val __nearbyPhotosConnection_after =
      CompiledArgumentDefinition.Builder("after").build()
  val __nearbyPhotosConnection_before =
      CompiledArgumentDefinition.Builder("before").build()
  val __videos_limit = CompiledArgumentDefinition.Builder("limit").build()
  val __trailheads_filter = CompiledArgumentDefinition.Builder("filter").build()
  val __trailheadsConnection_filter =
      CompiledArgumentDefinition.Builder("filter").build()
  val __trailheadsConnection_limit =
      CompiledArgumentDefinition.Builder("limit").build()
  val __trailheadsConnection_after =
      CompiledArgumentDefinition.Builder("after").build()
  val __trailheadsConnection_before =
      CompiledArgumentDefinition.Builder("before").build()
  val __amenities_limit = CompiledArgumentDefinition.Builder("limit").build()
  val __amenitiesConnection_filter =
      CompiledArgumentDefinition.Builder("filter").build()
  val __amenitiesConnection_limit =
      CompiledArgumentDefinition.Builder("limit").build()
  val __amenitiesConnection_after =
      CompiledArgumentDefinition.Builder("after").build()
  val __amenitiesConnection_before =
      CompiledArgumentDefinition.Builder("before").build()
  val __nearbyRoutes_filter = CompiledArgumentDefinition.Builder("filter").build()
  val __nearbyRoutesConnection_filter =
      CompiledArgumentDefinition.Builder("filter").build()
  val __nearbyRoutesConnection_limit =
      CompiledArgumentDefinition.Builder("limit").build()
  val __nearbyRoutesConnection_after =
      CompiledArgumentDefinition.Builder("after").build()
  val __nearbyRoutesConnection_before =
      CompiledArgumentDefinition.Builder("before").build()
  val __near_limit = CompiledArgumentDefinition.Builder("limit").build()
  /**
   * The interfaces are given by their own companion descriptors, so the first access to this
   * companion also reads each of those seven type values.
   */
  val type: ObjectType =
      ObjectType.Builder("SnowmobileRoute").interfaces(listOf(ActionableObject.type,
      Favoritable.type,
      LocalPlace.type,
      Node.type,
      Place.type,
      Route.type,
      Thing.type)).build()
    }
}
