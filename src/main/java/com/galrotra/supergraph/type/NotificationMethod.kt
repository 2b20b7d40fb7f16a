package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum NotificationMethod. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class NotificationMethod(
  val rawValue: String,
) {
  PUSH("PUSH"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("NotificationMethod", listOf("PUSH"))

    fun knownEntries(): List<NotificationMethod> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): NotificationMethod = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
