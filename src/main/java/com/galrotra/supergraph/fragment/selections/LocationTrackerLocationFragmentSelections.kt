/*
 * Describes one tracked location: the entity it belongs to, its coordinates, orientation, velocity
 * and observation time. Each object field is bound to a private list that holds __typename plus an
 * inline fragment reusing another fragment's __root. This object's __root can therefore be built
 * only after the entity, coordinate, orientation and velocity objects have initialized. The
 * session member fragment in turn embeds this __root for its location field.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.LocationTrackerCoordinateFragmentSelections
import com.galrotra.supergraph.fragment.selections.LocationTrackerEntityFragmentSelections
import com.galrotra.supergraph.fragment.selections.LocationTrackerOrientationFragmentSelections
import com.galrotra.supergraph.fragment.selections.LocationTrackerVelocityFragmentSelections
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mixed
import com.galrotra.supergraph.type.Orientation
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.Velocity

object LocationTrackerLocationFragmentSelections {
  /**
   * entity is declared as Favoritable, but its nested fields come only through the inline fragment
   * whose possibleTypes is LocationTrackerEntity. For any other __typename, only __typename itself
   * is selected.
   */
  private val __entity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerEntity",
      possibleTypes = listOf("LocationTrackerEntity")
    ).selections(LocationTrackerEntityFragmentSelections.__root).build()
  )

  /**
   * Same pattern for coordinates, which is declared as Mixed: the coordinate fields apply only
   * when __typename is LocationTrackerCoordinate.
   */
  private val __coordinates: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerCoordinate",
      possibleTypes = listOf("LocationTrackerCoordinate")
    ).selections(LocationTrackerCoordinateFragmentSelections.__root).build()
  )

  /**
   * Orientation fields are added only when __typename is LocationTrackerOrientation.
   */
  private val __orientation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerOrientation",
      possibleTypes = listOf("LocationTrackerOrientation")
    ).selections(LocationTrackerOrientationFragmentSelections.__root).build()
  )

  /**
   * Velocity fields are added only when __typename is LocationTrackerVelocity.
   */
  private val __velocity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerVelocity",
      possibleTypes = listOf("LocationTrackerVelocity")
    ).selections(LocationTrackerVelocityFragmentSelections.__root).build()
  )

  /**
   * Apart from __typename, every field here is nullable, including observedAt and all four object
   * fields.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "entity",
      type = Favoritable.type
    ).selections(__entity).build(),
    CompiledField.Builder(
      name = "coordinates",
      type = Mixed.type
    ).selections(__coordinates).build(),
    CompiledField.Builder(
      name = "orientation",
      type = Orientation.type
    ).selections(__orientation).build(),
    CompiledField.Builder(
      name = "velocity",
      type = Velocity.type
    ).selections(__velocity).build(),
    CompiledField.Builder(
      name = "observedAt",
      type = Time.type
    ).build()
  )
}
