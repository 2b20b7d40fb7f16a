/*
 * Selects a trail camera record as a tree of nested objects: device information, integration
 * information, SD card, presentation color, a current placement, historical placements and notes.
 * Each private list is the child selection of one object field and is referenced from its parent.
 * __deviceInformation pulls in __batteryInformation and __make, and each placement pulls in its
 * own location and orientation lists. __location1 and __orientation1 repeat the fields of
 * __location and __orientation for use under historicalPlacements. Apart from __typename, the id
 * fields and lat/lon, every field here may be null.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.BatteryInformation
import com.galrotra.supergraph.type.CurrentPlacement
import com.galrotra.supergraph.type.DeviceInformation
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HistoricalPlacement
import com.galrotra.supergraph.type.IntegrationInformation
import com.galrotra.supergraph.type.Make
import com.galrotra.supergraph.type.Note
import com.galrotra.supergraph.type.Orientation
import com.galrotra.supergraph.type.Presentation
import com.galrotra.supergraph.type.RGBHex
import com.galrotra.supergraph.type.SdCard
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.TrailcamBatteryType

object TrailCameraModelSelections {
  /**
   * Both fields are nullable, so the battery type and count can each be absent. batteryInformation
   * itself is also nullable under deviceInformation.
   */
  private val __batteryInformation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "batteryType",
      type = TrailcamBatteryType.type
    ).build(),
    CompiledField.Builder(
      name = "numberOfBatteries",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * brand and model are separate nullable strings under make, so either can be known without the
   * other.
   */
  private val __make: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "brand",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "model",
      type = GraphQLString.type
    ).build()
  )

  /**
   * deviceInformation nests two object fields, batteryInformation and make, each with its own
   * child list. If deviceInformation is null, none of them are read.
   */
  private val __deviceInformation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "batteryInformation",
      type = BatteryInformation.type
    ).selections(__batteryInformation).build(),
    CompiledField.Builder(
      name = "isCellular",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "make",
      type = Make.type
    ).selections(__make).build()
  )

  /**
   * Only partnerBrand is read, and it may be null.
   */
  private val __integrationInformation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "partnerBrand",
      type = GraphQLString.type
    ).build()
  )

  /**
   * replacedAt uses the Time scalar and capacity is an Int; either may be null on its own.
   */
  private val __sdCard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "replacedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "capacity",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * color is read as the RGBHex scalar type and may be null.
   */
  private val __presentation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "color",
      type = RGBHex.type
    ).build()
  )

  /**
   * lat and lon are both non-null, so a location that is present always has a full coordinate
   * pair, while location itself may be null.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lat",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lon",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * beginning and end are nullable Ints, and either may be absent on its own.
   */
  private val __orientation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "beginning",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * currentPlacement is nullable, so a camera with no current placement reads null here. When it
   * is present, its id is required, and its location and orientation are read through __location
   * and __orientation.
   */
  private val __currentPlacement: List<CompiledSelection> = listOf(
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
      name = "placedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).selections(__location).build(),
    CompiledField.Builder(
      name = "orientation",
      type = Orientation.type
    ).selections(__orientation).build()
  )

  /**
   * The same fields as __location, read for the location of each historical placement.
   */
  private val __location1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lat",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lon",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * The same fields as __orientation, read for the orientation of each historical placement.
   */
  private val __orientation1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "beginning",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Differs from __currentPlacement only by the added removedAt timestamp. The
   * historicalPlacements list may be null and its entries may not: null or an empty list is
   * accepted, but a list holding a null entry is rejected.
   */
  private val __historicalPlacements: List<CompiledSelection> = listOf(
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
      name = "placedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "removedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).selections(__location1).build(),
    CompiledField.Builder(
      name = "orientation",
      type = Orientation.type
    ).selections(__orientation1).build()
  )

  /**
   * Each note reads its content and two timestamps, all nullable.
   */
  private val __notes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type
    ).build()
  )

  /**
   * notes and historicalPlacements are both [T!]. A missing list reads as null, but every listed
   * entry must be a full object with the fields of its child list. inField, removedFromInventoryAt
   * and lastChangedBatteries are plain nullable scalars read alongside the nested objects.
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
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "inField",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "removedFromInventoryAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "deviceInformation",
      type = DeviceInformation.type
    ).selections(__deviceInformation).build(),
    CompiledField.Builder(
      name = "integrationInformation",
      type = IntegrationInformation.type
    ).selections(__integrationInformation).build(),
    CompiledField.Builder(
      name = "lastChangedBatteries",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "sdCard",
      type = SdCard.type
    ).selections(__sdCard).build(),
    CompiledField.Builder(
      name = "presentation",
      type = Presentation.type
    ).selections(__presentation).build(),
    CompiledField.Builder(
      name = "currentPlacement",
      type = CurrentPlacement.type
    ).selections(__currentPlacement).build(),
    CompiledField.Builder(
      name = "historicalPlacements",
      type = HistoricalPlacement.type.notNull().list()
    ).selections(__historicalPlacements).build(),
    CompiledField.Builder(
      name = "notes",
      type = Note.type.notNull().list()
    ).selections(__notes).build()
  )
}
