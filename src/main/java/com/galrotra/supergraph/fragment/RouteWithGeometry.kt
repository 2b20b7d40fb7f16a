/*
 * Holds a route with its geometry and activity types as immutable values with field-by-field
 * equality, hashing and text output. The outer type wraps an optional route, and the route's list
 * of activity types relies on ActivityType's own equals and hashCode.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Geometry

/**
 * A null route is allowed and contributes 0 to the hash, which then equals 31 *
 * __typename.hashCode().
 */
class RouteWithGeometry(
  val __typename: kotlin.String,
  val route: RouteWithGeometry.Route?,
) : Fragment.Data {
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is RouteWithGeometry) return false
    val o = other
    return __typename == o.__typename &&
        route == o.route
  }

  override fun hashCode(): kotlin.Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + route.hashCode()
    return __result
  }

  override fun toString(): kotlin.String =
      "RouteWithGeometry(__typename=$__typename, route=$route)"

  /**
   * Geometry is compared through its own equals, and activityTypes element by element, so the same
   * activity types in another order make two routes unequal.
   */
  class Route(
    val __typename: kotlin.String,
    val id: kotlin.String,
    val name: kotlin.String?,
    val geometry: Geometry?,
    val activityTypes: List<ActivityType>?,
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Route) return false
      val o = other
      return __typename == o.__typename &&
        id == o.id &&
        name == o.name &&
        geometry == o.geometry &&
        activityTypes == o.activityTypes
    }

    /**
     * Mixes the fields in the order equals checks them, multiplying by 31 with Int wraparound at
     * each step; a null name, geometry or activityTypes adds 0.
     */
    override fun hashCode(): kotlin.Int {
        var __result = __typename.hashCode()
        __result = 31 * __result + id.hashCode()
        __result = 31 * __result + name.hashCode()
        __result = 31 * __result + geometry.hashCode()
        __result = 31 * __result + activityTypes.hashCode()
      return __result
    }

    override fun toString(): kotlin.String =
        "Route(__typename=$__typename, id=$id, name=$name, geometry=$geometry, activityTypes=$activityTypes)"
  }

  /**
   * Equal only to another ActivityType with the same __typename and name, where two null names
   * count as equal.
   */
  class ActivityType(
    val __typename: kotlin.String,
    val name: kotlin.String?,
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ActivityType) return false
      val o = other
      return __typename == o.__typename &&
        name == o.name
    }

    override fun hashCode(): kotlin.Int {
        var __result = __typename.hashCode()
        __result = 31 * __result + name.hashCode()
      return __result
    }

    override fun toString(): kotlin.String =
        "ActivityType(__typename=$__typename, name=$name)"
  }
}
