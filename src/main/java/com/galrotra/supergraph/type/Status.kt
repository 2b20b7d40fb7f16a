package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum Status. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class Status(
  val rawValue: String,
) {
  CANCELED("CANCELED"),
  DENIED("DENIED"),
  FAILURE("FAILURE"),
  INTERNAL("INTERNAL"),
  IN_PROGRESS("IN_PROGRESS"),
  LOADING("LOADING"),
  READY("READY"),
  SUCCESS("SUCCESS"),
  SYNCED("SYNCED"),
  UNAVAILABLE("UNAVAILABLE"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("Status", listOf("CANCELED", "DENIED", "FAILURE", "INTERNAL", "IN_PROGRESS", "LOADING", "READY", "SUCCESS", "SYNCED", "UNAVAILABLE", "UNKNOWN"))

    fun knownEntries(): List<Status> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): Status = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
