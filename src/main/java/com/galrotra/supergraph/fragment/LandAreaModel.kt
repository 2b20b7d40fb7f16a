/*
 * Holds one land area record as immutable values, with nested value types for its sections,
 * collection, attributes, style and per-user settings. A LandAreaModel owns a list of Section
 * objects; each Section may carry an Attributes with a list of State entries, while the top level
 * carries an Attributes1 with a list of GameType entries. Every class writes out equals, hashCode
 * and toString field by field rather than being a data class, so these three methods must be
 * edited together whenever a field is added, removed or reordered. There is no mutable state and
 * no required call order.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.supergraph.type.LandAreaLineStyle
import com.galrotra.supergraph.type.LandAreaLineWeight
import java.time.ZonedDateTime

/**
 * Implements Apollo's Fragment.Data marker so the record can be handed around as fragment data.
 * Only __typename, id, name and createdBy are non-null; the other fields may be absent.
 */
class LandAreaModel(
  val __typename: String,
  val id: String,
  val name: String,
  val notes: String?,
  val geometry: Geometry?,
  val sections: List<Section>?,
  val collection: Collection?,
  val attributes: Attributes1?,
  val style: Style?,
  val area: Double?,
  val perimeter: Double?,
  val createdAt: ZonedDateTime?,
  val updatedAt: ZonedDateTime?,
  val userSettings: UserSettings?,
  val createdBy: String,
  val permissions: List<String>?,
) : Fragment.Data {
  /**
   * Checks identity, then type, then each field in declaration order, returning false at the first
   * mismatch. List fields compare element by element in order, so the same sections listed in a
   * different order make two models unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LandAreaModel) return false
    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (notes != other.notes) return false
    if (geometry != other.geometry) return false
    if (sections != other.sections) return false
    if (collection != other.collection) return false
    if (attributes != other.attributes) return false
    if (style != other.style) return false
    // Boxed equality, consistent with Double.hashCode()
    if ((area as Any?) != (other.area as Any?)) return false
    // Comparing the boxed values goes through Double.equals, so two NaN values count as equal
    // while 0.0 and -0.0 do not, matching what the hash produces.
    if ((perimeter as Any?) != (other.perimeter as Any?)) return false
    if (createdAt != other.createdAt) return false
    if (updatedAt != other.updatedAt) return false
    if (userSettings != other.userSettings) return false
    if (createdBy != other.createdBy) return false
    if (permissions != other.permissions) return false

    return true
  }

  /**
   * Folds each field into the running value as 31 * hash + fieldHash, with a null field
   * contributing 0, and lets Int overflow wrap silently. Every field compared in equals must be
   * folded here too, or equal models could hash differently.
   */
  override fun hashCode(): Int {
    var hash = __typename.hashCode()
    hash = 31 * hash + id.hashCode()
    hash = 31 * hash + name.hashCode()
    hash = 31 * hash + (notes?.hashCode() ?: 0)
    hash = 31 * hash + (geometry?.hashCode() ?: 0)
    hash = 31 * hash + (sections?.hashCode() ?: 0)
    hash = 31 * hash + (collection?.hashCode() ?: 0)
    hash = 31 * hash + (attributes?.hashCode() ?: 0)
    hash = 31 * hash + (style?.hashCode() ?: 0)
    hash = 31 * hash + (area?.hashCode() ?: 0)
    hash = 31 * hash + (perimeter?.hashCode() ?: 0)
    hash = 31 * hash + (createdAt?.hashCode() ?: 0)
    hash = 31 * hash + (updatedAt?.hashCode() ?: 0)
    hash = 31 * hash + (userSettings?.hashCode() ?: 0)
    hash = 31 * hash + (createdBy.hashCode())
    hash = 31 * hash + (permissions?.hashCode() ?: 0)
    return hash
  }

  /**
   * Prints every field, including nested objects through their own toString, so geometry and
   * sections can make the text very long.
   */
  override fun toString(): String =
      "LandAreaModel(__typename=$__typename, id=$id, name=$name, notes=$notes, geometry=$geometry, sections=$sections, collection=$collection, attributes=$attributes, style=$style, area=$area, perimeter=$perimeter, createdAt=$createdAt, updatedAt=$updatedAt, userSettings=$userSettings, createdBy=$createdBy, permissions=$permissions)"

  /**
   * Attribute set reached through Section.attributes, not from the top-level record, which uses
   * Attributes1 instead.
   */
  class Attributes(
    val __typename: String,
    val countyNames: List<String>?,
    val ownerNames: List<String>?,
    val taxAddress: String?,
    val states: List<State>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Attributes) return false
      if (__typename != other.__typename) return false
      if (countyNames != other.countyNames) return false
      if (ownerNames != other.ownerNames) return false
      if (taxAddress != other.taxAddress) return false
      if (states != other.states) return false

      return true
    }

    /**
     * Follows the same 31-multiplier fold as the outer class; a null county list and an empty one
     * hash differently, since an empty list has hash 1, not 0.
     */
    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + (countyNames?.hashCode() ?: 0)
      hash = 31 * hash + (ownerNames?.hashCode() ?: 0)
      hash = 31 * hash + (taxAddress?.hashCode() ?: 0)
      hash = 31 * hash + (states?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String =
        "Attributes(__typename=$__typename, countyNames=$countyNames, ownerNames=$ownerNames, taxAddress=$taxAddress, states=$states)"
  }

  /**
   * Attribute set attached directly to LandAreaModel; it shares no fields with Attributes despite
   * the similar name.
   */
  class Attributes1(
    val __typename: String,
    val landOwnership: String?,
    val landPurposes: List<String>?,
    val gameTypes: List<GameType>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Attributes1) return false
      if (__typename != other.__typename) return false
      if (landOwnership != other.landOwnership) return false
      if (landPurposes != other.landPurposes) return false
      if (gameTypes != other.gameTypes) return false

      return true
    }

    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + (landOwnership?.hashCode() ?: 0)
      hash = 31 * hash + (landPurposes?.hashCode() ?: 0)
      hash = 31 * hash + (gameTypes?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String =
        "Attributes1(__typename=$__typename, landOwnership=$landOwnership, landPurposes=$landPurposes, gameTypes=$gameTypes)"
  }

  /**
   * A reference to a collection carrying only its identifier, so two references with the same
   * __typename and id are equal.
   */
  class Collection(
    val __typename: String,
    val id: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Collection) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false

      return true
    }

    /**
     * With a __typename hash of h and an id hash of k, the result is 31 * h + k.
     */
    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + (id.hashCode())
      return hash
    }

    override fun toString(): String = "Collection(__typename=$__typename, id=$id)"
  }

  /**
   * A game type entry in which only id is required; name and slug may be null.
   */
  class GameType(
    val __typename: String,
    val id: String,
    val name: String?,
    val slug: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GameType) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (name != other.name) return false
      if (slug != other.slug) return false

      return true
    }

    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + (id.hashCode())
      hash = 31 * hash + (name?.hashCode() ?: 0)
      hash = 31 * hash + (slug?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String = "GameType(__typename=$__typename, id=$id, name=$name, slug=$slug)"
  }

  /**
   * One section of a land area. Unlike the outer record, its geometry and representativePoint are
   * non-null, so their hashes are used directly without a null fallback.
   */
  class Section(
    val __typename: String,
    val id: String,
    val name: String,
    val geometry: Geometry,
    val area: Double?,
    val perimeter: Double?,
    val createdAt: ZonedDateTime?,
    val updatedAt: ZonedDateTime?,
    val representativePoint: Point,
    val attributes: Attributes?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Section) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (name != other.name) return false
      if (geometry != other.geometry) return false
      // Boxed equality, consistent with Double.hashCode()
      if ((area as Any?) != (other.area as Any?)) return false
      // Same boxed comparison as for area, so a NaN perimeter on both sides still compares equal.
      if ((perimeter as Any?) != (other.perimeter as Any?)) return false
      if (createdAt != other.createdAt) return false
      if (updatedAt != other.updatedAt) return false
      if (representativePoint != other.representativePoint) return false
      if (attributes != other.attributes) return false

      return true
    }

    /**
     * The non-null geometry and representativePoint are hashed directly, so their own hashCode
     * implementations decide how coordinate data contributes.
     */
    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + (id.hashCode())
      hash = 31 * hash + (name.hashCode())
      hash = 31 * hash + (geometry.hashCode())
      hash = 31 * hash + (area?.hashCode() ?: 0)
      hash = 31 * hash + (perimeter?.hashCode() ?: 0)
      hash = 31 * hash + (createdAt?.hashCode() ?: 0)
      hash = 31 * hash + (updatedAt?.hashCode() ?: 0)
      hash = 31 * hash + (representativePoint.hashCode())
      hash = 31 * hash + (attributes?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String =
        "Section(__typename=$__typename, id=$id, name=$name, geometry=$geometry, area=$area, perimeter=$perimeter, createdAt=$createdAt, updatedAt=$updatedAt, representativePoint=$representativePoint, attributes=$attributes)"
  }

  /**
   * A state entry in which every field except __typename may be null; two entries with all fields
   * null and the same __typename are equal.
   */
  class State(
    val __typename: String,
    val name: String?,
    val abbreviation: String?,
    val identifiers: List<String>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is State) return false
      if (__typename != other.__typename) return false
      if (name != other.name) return false
      if (abbreviation != other.abbreviation) return false
      if (identifiers != other.identifiers) return false

      return true
    }

    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + (name?.hashCode() ?: 0)
      hash = 31 * hash + (abbreviation?.hashCode() ?: 0)
      hash = 31 * hash + (identifiers?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String =
        "State(__typename=$__typename, name=$name, abbreviation=$abbreviation, identifiers=$identifiers)"
  }

  /**
   * Display style for the area; lineStyle and lineWeight are enum values, so they compare by
   * identity and hash by their own enum hash.
   */
  class Style(
    val __typename: String,
    val fillColor: String?,
    val lineColor: String?,
    val lineStyle: LandAreaLineStyle?,
    val lineWeight: LandAreaLineWeight?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Style) return false
      if (__typename != other.__typename) return false
      if (fillColor != other.fillColor) return false
      if (lineColor != other.lineColor) return false
      if (lineStyle != other.lineStyle) return false
      if (lineWeight != other.lineWeight) return false

      return true
    }

    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + (fillColor?.hashCode() ?: 0)
      hash = 31 * hash + (lineColor?.hashCode() ?: 0)
      hash = 31 * hash + (lineStyle?.hashCode() ?: 0)
      hash = 31 * hash + (lineWeight?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String =
        "Style(__typename=$__typename, fillColor=$fillColor, lineColor=$lineColor, lineStyle=$lineStyle, lineWeight=$lineWeight)"
  }

  /**
   * Per-user options for this area; autoAddUserContent has three distinct states: null, true and
   * false.
   */
  class UserSettings(
    val __typename: String,
    val autoAddUserContent: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserSettings) return false
      if (__typename != other.__typename) return false
      if (autoAddUserContent != other.autoAddUserContent) return false

      return true
    }

    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      // A null flag adds 0, while Boolean.hashCode gives 1231 for true and 1237 for false. With a
      // __typename hash of h, the results are 31 * h, 31 * h + 1231 and 31 * h + 1237, so all
      // three states hash apart.
      hash = 31 * hash + (autoAddUserContent?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String = "UserSettings(__typename=$__typename, autoAddUserContent=$autoAddUserContent)"
  }
}
