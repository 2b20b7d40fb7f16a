/*
 * Spells out the LandAreaModel fragment as a tree of Apollo compiled selections rooted at __root.
 * On one branch, sections leads to __sections, whose attributes lead to __attributes and then
 * __states. On the other, the root's own attributes use __attributes1 and then __gameTypes.
 * Collection, style and userSettings each have one flat list. Every private list sits above the
 * lists that read it, because object properties initialize in declaration order, and each level
 * selects a non-null __typename first.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Collection
import com.galrotra.supergraph.type.GameType
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.LandAreaLineStyle
import com.galrotra.supergraph.type.LandAreaLineWeight
import com.galrotra.supergraph.type.Node
import com.galrotra.supergraph.type.Section
import com.galrotra.supergraph.type.State
import com.galrotra.supergraph.type.Style
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.UserSetting

object LandAreaModelSelections {
  /**
   * Leaf of the sections branch, read by __attributes. identifiers uses notNull().list(): the list
   * itself may be null, but once present no entry may be null.
   */
  private val __states: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "identifiers",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  /**
   * Attributes selection for each section, with a different shape from the root's attributes and
   * so kept in its own list. countyNames and ownerNames are nullable lists of non-null strings.
   * states is a nullable list of non-null State objects, each read with __states.
   */
  private val __attributes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "countyNames",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "ownerNames",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "taxAddress",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "states",
      type = State.type.notNull().list()
    ).selections(__states).build()
  )

  /**
   * Applied to every element of the root's sections list. Inside a section, id, name, geometry and
   * representativePoint are non-null, whereas the root leaves its own geometry nullable. Area,
   * perimeter and both timestamps may be null.
   */
  private val __sections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "geometry",
      type = GeoJSONGeometry.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "area",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "perimeter",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "representativePoint",
      type = GeoJSONPoint.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "attributes",
      type = Node.type
    ).selections(__attributes).build()
  )

  /**
   * Identifies the linked collection only by __typename and id; nothing else about it is selected.
   */
  private val __collection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Read for each entry of gameTypes in __attributes1. Only __typename and id are non-null; name
   * and slug may be null.
   */
  private val __gameTypes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Carries a 1 suffix because this object already has another attributes selection, __attributes,
   * under sections. The root's attributes field points here and asks for land ownership, land
   * purposes and game types instead of county and owner names.
   */
  private val __attributes1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "landOwnership",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "landPurposes",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "gameTypes",
      type = GameType.type.notNull().list()
    ).selections(__gameTypes).build()
  )

  /**
   * All four styling fields are nullable, so a style object may arrive with any subset of them.
   * lineStyle and lineWeight use the LandAreaLineStyle and LandAreaLineWeight types rather than
   * plain strings.
   */
  private val __style: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fillColor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lineColor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lineStyle",
      type = LandAreaLineStyle.type
    ).build(),
    CompiledField.Builder(
      name = "lineWeight",
      type = LandAreaLineWeight.type
    ).build()
  )

  /**
   * autoAddUserContent is a nullable Boolean, so it can be true, false or null.
   */
  private val __userSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "autoAddUserContent",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * The only list visible outside this object. At this level, __typename, id, name and createdBy
   * are non-null, and permissions is a nullable list of non-null strings. sections is a nullable
   * list whose entries may not be null, so [] and null both fit but [null] does not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "geometry",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "sections",
      type = Section.type.notNull().list()
    ).selections(__sections).build(),
    CompiledField.Builder(
      name = "collection",
      type = Collection.type
    ).selections(__collection).build(),
    CompiledField.Builder(
      name = "attributes",
      type = Node.type
    ).selections(__attributes1).build(),
    CompiledField.Builder(
      name = "style",
      type = Style.type
    ).selections(__style).build(),
    CompiledField.Builder(
      name = "area",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "perimeter",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "userSettings",
      type = UserSetting.type
    ).selections(__userSettings).build(),
    CompiledField.Builder(
      name = "createdBy",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "permissions",
      type = GraphQLString.type.notNull().list()
    ).build()
  )
}
