/*
 * Holds one trail camera's data for a GraphQL fragment as an immutable tree of Kotlin data
 * classes, with the root implementing Apollo's Fragment.Data. The root carries identity, inventory
 * state and dates, and nests one class per selected sub-object. Every field except the __typename
 * strings, the ids and the coordinates is nullable, so readers must handle missing values at each
 * level.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.common.color.RGBAColor
import com.galrotra.supergraph.type.TrailcamBatteryType
import java.time.ZonedDateTime

/**
 * Each __typename holds the GraphQL object type name. Data class equality compares every field,
 * nested objects included.
 */
data class TrailCameraModel(
  val __typename: String,
  val id: String,
  val name: String?,
  val inField: Boolean?,
  val removedFromInventoryAt: ZonedDateTime?,
  val deviceInformation: DeviceInformation?,
  val integrationInformation: IntegrationInformation?,
  val lastChangedBatteries: ZonedDateTime?,
  val sdCard: SdCard?,
  val presentation: Presentation?,
  val currentPlacement: CurrentPlacement?,
  val historicalPlacements: List<HistoricalPlacement>?,
  val notes: List<Note>?,
) : Fragment.Data {
  data class DeviceInformation(
    val __typename: String,
    val batteryInformation: BatteryInformation?,
    val isCellular: Boolean?,
    val make: Make?,
  )

  data class BatteryInformation(
    val __typename: String,
    val batteryType: TrailcamBatteryType?,
    val numberOfBatteries: Int?,
  )

  data class IntegrationInformation(
    val __typename: String,
    val partnerBrand: String?,
  )

  data class SdCard(
    val __typename: String,
    val replacedAt: ZonedDateTime?,
    val capacity: Int?,
  )

  data class Presentation(
    val __typename: String,
    val color: RGBAColor?,
  )

  data class CurrentPlacement(
    val __typename: String,
    val id: String,
    val name: String?,
    val placedAt: ZonedDateTime?,
    val location: Location?,
    val orientation: Orientation?,
  )

  /**
   * Differs from CurrentPlacement only by removedAt and by using the Location1 and Orientation1
   * types.
   */
  data class HistoricalPlacement(
    val __typename: String,
    val id: String,
    val name: String?,
    val placedAt: ZonedDateTime?,
    val removedAt: ZonedDateTime?,
    val location: Location1?,
    val orientation: Orientation1?,
  )

  data class Note(
    val __typename: String,
    val content: String?,
    val createdAt: ZonedDateTime?,
    val updatedAt: ZonedDateTime?,
  )

  data class Make(
    val __typename: String,
    val brand: String?,
    val model: String?,
  )

  data class Location(
    val __typename: String,
    val lat: Double,
    val lon: Double,
  )

  /**
   * Has the same fields as Location but is a distinct type, so converting between them means
   * copying lat and lon.
   */
  data class Location1(
    val __typename: String,
    val lat: Double,
    val lon: Double,
  )

  data class Orientation(
    val __typename: String,
    val beginning: Int?,
    val end: Int?,
  )

  /**
   * Is shaped like Orientation but is not interchangeable with it.
   */
  data class Orientation1(
    val __typename: String,
    val beginning: Int?,
    val end: Int?,
  )
}
