package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Unlike the session input, no field has a default; pass Optional.Absent to omit one.
 */
data class LocationTrackerNewSubscriptionInput(
  /**
   * Id for the session you want to join
   */
  val sessionId: String,
  /**
   * identifies the client device
   */
  val deviceId: Optional<String>,
  /**
   * desired polling frequency
   */
  val pollingFrequency: Optional<Int>,
  /**
   * desired upload frequency
   */
  val uploadFrequency: Optional<Int>,
)
