package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Frequencies and maxActiveUsers are plain Ints with no range check here; zero or negative values
 * pass through unchanged.
 */
data class LocationTrackerNewSessionInput(
  /**
   * session owner client generated deviceId
   */
  val deviceId: Optional<String> = Optional.Absent,
  /**
   * desired polling frequency
   */
  val pollingFrequency: Optional<Int> = Optional.Absent,
  /**
   * desired upload frequency
   */
  val uploadFrequency: Optional<Int> = Optional.Absent,
  /**
   * limit how many clients can connect at once
   */
  val maxActiveUsers: Optional<Int> = Optional.Absent,
)
