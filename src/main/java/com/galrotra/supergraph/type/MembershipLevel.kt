package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum MembershipLevel. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class MembershipLevel(
  val rawValue: String,
) {
  ELITE("ELITE"),
  NONE("NONE"),
  PREMIUM("PREMIUM"),
  PREMIUM_MULTI_STATE("PREMIUM_MULTI_STATE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("MembershipLevel", listOf("ELITE", "NONE", "PREMIUM", "PREMIUM_MULTI_STATE"))

    fun knownEntries(): List<MembershipLevel> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): MembershipLevel = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
