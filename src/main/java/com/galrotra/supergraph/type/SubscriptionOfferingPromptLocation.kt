package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum SubscriptionOfferingPromptLocation. UNKNOWN__ stands for a value the server sends that this client does not know.
 */
enum class SubscriptionOfferingPromptLocation(
  val rawValue: String,
) {
  ONBOARDING("ONBOARDING"),
  PICK_YOUR_PLAN("PICK_YOUR_PLAN"),
  STARTUP("STARTUP"),
  USER_INITIATED("USER_INITIATED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("SubscriptionOfferingPromptLocation", listOf("ONBOARDING", "PICK_YOUR_PLAN", "STARTUP", "USER_INITIATED"))

    fun knownEntries(): List<SubscriptionOfferingPromptLocation> = entries.filter { it != UNKNOWN__ }

    fun safeValueOf(rawValue: String): SubscriptionOfferingPromptLocation = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
