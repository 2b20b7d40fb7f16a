package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum MembershipTerm. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class MembershipTerm(
  val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("MembershipTerm", listOf())

    fun knownEntries(): List<MembershipTerm> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): MembershipTerm = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
