package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum OffroadVehicleLegalClass. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class OffroadVehicleLegalClass(
  val rawValue: String,
) {
  ATV("ATV"),
  FOUR_BY_FOUR("FOUR_BY_FOUR"),
  MOTORCYCLE("MOTORCYCLE"),
  SNOWMOBILE("SNOWMOBILE"),
  UTV("UTV"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("OffroadVehicleLegalClass", listOf("ATV", "FOUR_BY_FOUR", "MOTORCYCLE", "SNOWMOBILE", "UTV"))

    fun knownEntries(): List<OffroadVehicleLegalClass> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): OffroadVehicleLegalClass = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
